/*
 * A serializable pair of strings with getters and setters. serialVersionUID is fixed at 1L, so
 * serialized forms stay readable while the fields keep matching.
 */
package com.galnotec.live.sign.bean;

import java.io.Serializable;

/**
 * One sign-in reward: its image path and its text.
 */
public class RewardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String remark;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
