/*
 * Fruit game big-prize notice with private fields and accessors. It extends WboBean directly
 * rather than ChatParentBean, so it has no render type and cannot be passed to
 * ChatContainer.addMessage.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.constants.UrlHtmlConstants;

/**
 * @desc:水果游戏巨奖消息
 */
public class FruitBigAwardMsg extends WboBean {
    private String nickName;
    private int vip;
    private int price;
    private String url;
    private long tk;

    /**
     * Returns the shared mobile game URL constant; the value stored by setUrl is not read here.
     */
    public String getUrl() {
        return UrlHtmlConstants.mobileGameUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getVip() {
        return vip;
    }

    public int getPrice() {
        return this.price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickName(String value) {
        this.nickName = value;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setPrice(int value) {
        this.price = value;
    }
}
