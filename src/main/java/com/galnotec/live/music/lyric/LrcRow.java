/*
 * Plain mutable pair of a lyric line's start time and text, with no checks on either value.
 */
package com.galnotec.live.music.lyric;

/**
 * 一行歌词：开始时间（毫秒）和内容
 */
public class LrcRow {
    private long time;
    private String content;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
