/*
 * Immutable value that holds one emoji's character span in a text and its drawable resource id.
 * All three values are set once in the constructor and have no setters.
 */
package com.galnotec.live.expressing;

/**
 * 一个表情在文字中的位置（start 到 end）和它的图片资源
 */
public class EmojiFormatBean {
    private int start;
    private int end;
    private int resId;

    public EmojiFormatBean(int start, int end, int resId) {
        this.start = start;
        this.end = end;
        this.resId = resId;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getResId() {
        return resId;
    }
}
