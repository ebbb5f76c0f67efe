/*
 * Data holder for a contribution ranking page: a total count plus the list of ranked user entries,
 * with no behavior of its own.
 */
package com.galnotec.live.contribution.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * 模块说明:贡献值排行榜数据
 */
public class ContributionBean extends WboBean {

    private static final long serialVersionUID = -8745162868311320184L;
    public int total; // 总头像数
    public List<ContributionInfoBean> contributionInfoBeanList; //头像数据的实体列表集合

}
