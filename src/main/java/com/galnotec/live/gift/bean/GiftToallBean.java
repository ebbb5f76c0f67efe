/*
 * Holder for a gift info version number and a list of entries of this same type.
 */
package com.galnotec.live.gift.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * 礼物List
 */
public class GiftToallBean extends WboBean {

    public long version;//    礼物信息版本
    public List<GiftToallBean> list;//    礼物列表

}
