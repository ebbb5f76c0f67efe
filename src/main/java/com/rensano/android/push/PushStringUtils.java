/*
 * Validates a push tag or alias: letters, digits, underscore, hyphen and the given Unicode range;
 * empty passes.
 */
package com.rensano.android.push;

import java.util.regex.Pattern;

public class PushStringUtils {
	
	/**
     * 检查Tag和Alias是否合法
     * @param s 待检查的字符串
     * @return 是否合法
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9_-]{0,}$");
        return p.matcher(s).matches();
    }
}
