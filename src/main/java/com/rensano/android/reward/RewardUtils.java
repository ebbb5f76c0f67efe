/*
 * Holds two public string constants that share one value.
 */
package com.rensano.android.reward;

public class RewardUtils {
    final static public String FILE_NAME_STRING = "reward_file_string";
    final static public String KEY_REWARD_ENABLE_STRING = "reward_file_string";
}
