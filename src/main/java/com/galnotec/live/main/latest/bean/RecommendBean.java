package com.galnotec.live.main.latest.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * The recommended hosts, grouped by tag.
 */
public class RecommendBean extends WboBean {
    public List<RecommendInfo> list;
}
