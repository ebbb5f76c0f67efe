package com.galnotec.live.constants;

/**
 * 模块说明:SharePreference的key
 */
public class SharePreferenceConstants {
}
