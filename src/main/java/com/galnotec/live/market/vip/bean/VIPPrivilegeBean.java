/*
 * Bean wrapping the parsed list of noble privileges, each with an id, name, remark and own flag.
 * The own flag is the only field with a setter, so it is the one value meant to change after
 * parsing.
 */
package com.galnotec.live.market.vip.bean;

import com.galnotec.live.app.WboBean;

import java.util.ArrayList;

public class VIPPrivilegeBean extends WboBean {
    private ArrayList<PrivilegeBean> list;

    public ArrayList<PrivilegeBean> getList() {
        return list;
    }

    public static class PrivilegeBean extends WboBean {
        private int id;
        private String name;
        private String remark;
        private boolean own;

        public boolean isOwn() {
            return own;
        }

        public void setOwn(boolean own) {
            this.own = own;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }

}
