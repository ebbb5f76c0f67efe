/*
 * Data holder for one family: its id, name, logo, master name, host count, rank and hosts. Each
 * field has a plain getter and setter with no checks, so a field keeps its Java default (0 or
 * null) until it is set.
 */
package com.galnotec.live.main.hot.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.main.HostBean;

import java.util.List;

/**
 * 公会: a family with its hosts (broadList); the family page adds its head data.
 */
public class GHBean extends WboBean {
    private long familyId;
    private String familyName;
    private String familyLogo;
    private String masterName;
    private int broadCount;
    private int rank;
    /**
     * Null until set; setBroadList stores the list it is given, not a copy, so later changes to
     * that list show here.
     */
    private List<HostBean> broadList;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyLogo() {
        return familyLogo;
    }

    public void setFamilyLogo(String familyLogo) {
        this.familyLogo = familyLogo;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public int getBroadCount() {
        return broadCount;
    }

    public void setBroadCount(int broadCount) {
        this.broadCount = broadCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<HostBean> getBroadList() {
        return broadList;
    }

    public void setBroadList(List<HostBean> broadList) {
        this.broadList = broadList;
    }
}
