/*
 * Serializable holder for the awards in the VIP gift package; awardList stays null until it is
 * set.
 */
package com.galnotec.live.market.vip.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The VIP gift package: the awards handed out, each with its image path and number.
 */
public class VIPGetGiftBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<AwardListBean> awardList;

    public ArrayList<AwardListBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(ArrayList<AwardListBean> awardList) {
        this.awardList = awardList;
    }

    /**
     * Static nested class, so entries can be created and serialized without an outer instance;
     * neither field is validated, and unset values stay null or 0.
     */
    public static class AwardListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String url;
        private int number;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
