/*
 * Data holder for one recommendation tag: its name and its hosts, stored as given by the setters
 * and null until set.
 */
package com.galnotec.live.main.latest.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.main.HostBean;

import java.util.List;

/**
 * One tag of the recommended hosts: its name and its hosts.
 */
public class RecommendInfo extends WboBean {
    private String tagName;
    private List<HostBean> list;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<HostBean> getList() {
        return list;
    }

    public void setList(List<HostBean> list) {
        this.list = list;
    }
}
