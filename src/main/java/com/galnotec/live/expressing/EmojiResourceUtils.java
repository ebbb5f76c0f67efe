/*
 * Maps short emoji names found in chat text to drawable resource ids, with one static lookup for
 * each name length: one, two or three characters. Each lookup compares the whole string against
 * fixed names by exact equals and returns the matching id. It returns 0 when the string is null,
 * empty or unknown. SplitEmojiContentUtils calls the three lookups in order of length on the text
 * after each marker, so a name only needs a branch in the table for its own length.
 */
package com.galnotec.live.expressing;

import android.text.TextUtils;

import com.rensano.android.activity.R;

/**
 * Stateless holder of the three lookup tables. Adding an emoji means adding a branch to the table
 * whose length matches the new name and providing the matching drawable.
 */
public class EmojiResourceUtils {
    /**
     * Looks up a one-character name, and a longer string never matches here: '酷' gives
     * R.drawable.e241028 while '酷酷' gives 0.
     */
    public static int getOneCharEmojiResId(String emoji) {
        // 0 is the not-found result that callers test for, because it is kept whenever no branch
        // matches.
        int emojiResId = 0;
        // Null and empty input skip every comparison and fall through to the 0 result.
        if (!TextUtils.isEmpty(emoji)) {
            if (emoji.equals("酷")) {
                emojiResId = R.drawable.e241028;
            } else if (emoji.equals("困")) {
                emojiResId = R.drawable.e241031;
            } else if (emoji.equals("色")) {
                emojiResId = R.drawable.e241041;
            } else if (emoji.equals("衰")) {
                emojiResId = R.drawable.e241043;
            } else if (emoji.equals("睡")) {
                emojiResId = R.drawable.e241044;
            } else if (emoji.equals("吐")) {
                emojiResId = R.drawable.e241047;
            } else if (emoji.equals("吓")) {
                emojiResId = R.drawable.e241050;
            } else if (emoji.equals("虚")) {
                emojiResId = R.drawable.e241051;
            } else if (emoji.equals("晕")) {
                emojiResId = R.drawable.e241055;
            }
        }
        // Returns the id set by the single matching branch, or the initial 0.
        return emojiResId;
    }

    /**
     * Looks up a two-character name by exact match, e.g. '微笑' gives R.drawable.e241048; the first
     * equal branch wins and the rest are skipped.
     */
    public static int getTwoCharEmojiResId(String emoji) {
        int emojiResId = 0;
        if (!TextUtils.isEmpty(emoji)) {
            // Comparison is exact, so extra characters such as a leading space (' 微笑') make every
            // branch fail and the result stays 0.
            if (emoji.equals("安慰")) {
                emojiResId = R.drawable.e241001;
            } else if (emoji.equals("傲慢")) {
                emojiResId = R.drawable.e241002;
            } else if (emoji.equals("白眼")) {
                emojiResId = R.drawable.e241003;
            } else if (emoji.equals("抱抱")) {
                emojiResId = R.drawable.e241005;
            } else if (emoji.equals("鄙视")) {
                emojiResId = R.drawable.e241006;
            } else if (emoji.equals("闭嘴")) {
                emojiResId = R.drawable.e241007;
            } else if (emoji.equals("擦汗")) {
                emojiResId = R.drawable.e241008;
            } else if (emoji.equals("大哭")) {
                emojiResId = R.drawable.e241009;
            } else if (emoji.equals("得瑟")) {
                emojiResId = R.drawable.e241010;
            } else if (emoji.equals("发呆")) {
                emojiResId = R.drawable.e241011;
            } else if (emoji.equals("发怒")) {
                emojiResId = R.drawable.e241012;
            } else if (emoji.equals("奋斗")) {
                emojiResId = R.drawable.e241013;
            } else if (emoji.equals("勾引")) {
                emojiResId = R.drawable.e241014;
            } else if (emoji.equals("鼓掌")) {
                emojiResId = R.drawable.e241015;
            } else if (emoji.equals("哈欠")) {
                emojiResId = R.drawable.e241016;
            } else if (emoji.equals("害羞")) {
                emojiResId = R.drawable.e241017;
            } else if (emoji.equals("憨笑")) {
                emojiResId = R.drawable.e241018;
            } else if (emoji.equals("坏笑")) {
                emojiResId = R.drawable.e241019;
            } else if (emoji.equals("饥饿")) {
                emojiResId = R.drawable.e241020;
            } else if (emoji.equals("加油")) {
                emojiResId = R.drawable.e241021;
            } else if (emoji.equals("惊讶")) {
                emojiResId = R.drawable.e241024;
            } else if (emoji.equals("可爱")) {
                emojiResId = R.drawable.e241025;
            } else if (emoji.equals("可怜")) {
                emojiResId = R.drawable.e241026;
            } else if (emoji.equals("抠鼻")) {
                emojiResId = R.drawable.e241027;
            } else if (emoji.equals("狂汗")) {
                emojiResId = R.drawable.e241030;
            } else if (emoji.equals("冷汗")) {
                emojiResId = R.drawable.e241032;
            } else if (emoji.equals("流汗")) {
                emojiResId = R.drawable.e241033;
            } else if (emoji.equals("流泪")) {
                emojiResId = R.drawable.e241034;
            } else if (emoji.equals("难过")) {
                emojiResId = R.drawable.e241035;
            } else if (emoji.equals("撇嘴")) {
                emojiResId = R.drawable.e241036;
            } else if (emoji.equals("敲打")) {
                emojiResId = R.drawable.e241037;
            } else if (emoji.equals("亲亲")) {
                emojiResId = R.drawable.e241038;
            } else if (emoji.equals("拳头")) {
                emojiResId = R.drawable.e241040;
            } else if (emoji.equals("石化")) {
                emojiResId = R.drawable.e241042;
            } else if (emoji.equals("调皮")) {
                emojiResId = R.drawable.e241045;
            } else if (emoji.equals("偷笑")) {
                emojiResId = R.drawable.e241046;
            } else if (emoji.equals("微笑")) {
                emojiResId = R.drawable.e241048;
            } else if (emoji.equals("无语")) {
                emojiResId = R.drawable.e241049;
            } else if (emoji.equals("疑问")) {
                emojiResId = R.drawable.e241052;
            } else if (emoji.equals("阴险")) {
                emojiResId = R.drawable.e241053;
            } else if (emoji.equals("惊恐")) {
                emojiResId = R.drawable.e241054;
            } else if (emoji.equals("再见")) {
                emojiResId = R.drawable.e241056;
            } else if (emoji.equals("折磨")) {
                emojiResId = R.drawable.e241057;
            } else if (emoji.equals("咒骂")) {
                emojiResId = R.drawable.e241058;
            } else if (emoji.equals("抓狂")) {
                emojiResId = R.drawable.e241059;
            } else if (emoji.equals("龇牙")) {
                emojiResId = R.drawable.e241060;
            }
        }
        return emojiResId;
    }

    /**
     * Looks up a three-character name; this table has five names, e.g. '快哭了' gives
     * R.drawable.e241029, and anything else returns 0.
     */
    public static int getThreeCharEmojiResId(String emoji) {
        int emojiResId = 0;
        if (!TextUtils.isEmpty(emoji)) {
            if (emoji.equals("扮鬼脸")) {
                emojiResId = R.drawable.e241004;
            } else if (emoji.equals("左哼哼")) {
                emojiResId = R.drawable.e241022;
            } else if (emoji.equals("右哼哼")) {
                emojiResId = R.drawable.e241023;
            } else if (emoji.equals("快哭了")) {
                emojiResId = R.drawable.e241029;
            } else if (emoji.equals("糗大了")) {
                emojiResId = R.drawable.e241039;
            }
        }
        // The parser reaches this table only after the one- and two-character tables both returned
        // 0 for the same marker.
        return emojiResId;
    }
}
