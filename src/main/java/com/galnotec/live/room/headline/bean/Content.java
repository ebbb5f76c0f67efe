/*
 * One segment of rich text: a type, the text, a color string, an image URL, and start and end
 * positions. All are stored as given.
 */
package com.galnotec.live.room.headline.bean;

import com.galnotec.live.app.WboBean;

/**
 * 头条/火箭富文本的一段：type 1 为彩色文字，2 为图片；start、end 是拼接后在整段文字里的位置
 */
public class Content extends WboBean {
    private int type;
    private String content;
    private String color;
    private String imgUrl;
    /**
     * Nothing here checks that start is not after end or that the two fit the combined text.
     */
    private int start;
    private int end;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
