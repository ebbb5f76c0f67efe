/*
 * Holds one customer-service contact as a display name and a QQ number; CustomerModel parses the
 * "list" array of its response into these objects, and CustomerItem shows only the name in each
 * row.
 */
package com.galnotec.live.customerservice.bean;

import com.galnotec.live.app.WboBean;

/**
 * description：客服数据模型
 */

public class CustomerBean extends WboBean{

        private String consumeName;// 昵称
        private String consumeQQ;// QQ号

        public String getConsumeName() {
            return consumeName;
        }

        public void setConsumeName(String consumeName) {
            this.consumeName = consumeName;
        }

        public String getConsumeQQ() {
            return consumeQQ;
        }

        public void setConsumeQQ(String consumeQQ) {
            this.consumeQQ = consumeQQ;
        }


}
