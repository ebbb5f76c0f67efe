/*
 * One gift category: its id, its name and the gifts listed under it.
 */
package com.galnotec.live.gift.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class GiftTagBean extends WboBean {

    public int tagId;  //    标签id
    public String tagName;  //    标签名称
    public List<GiftDetailBean> giftList;  //    礼物列表
}
