/*
 * Groups labels under one tag; the dialog turns each instance into a pager page, with tagName as
 * the tab title and lableList as that page's grid.
 */
package com.galnotec.live.room.lable.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class LableListBean extends WboBean {

    private int tagId;
    private String tagName;
    private List<LableBean> lableList;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<LableBean> getLableList() {
        return lableList;
    }
}
