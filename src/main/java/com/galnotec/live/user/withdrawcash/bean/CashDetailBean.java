/*
 * Holds one withdrawal record as parsed from the server and turns its numeric state into a Chinese
 * status label for display.
 */
package com.galnotec.live.user.withdrawcash.bean;

import com.galnotec.live.app.BaseBean;

public class CashDetailBean extends BaseBean {
    public String tradeNo;
    public long money;
    public String time;
    public int state;
    public String rejectReason;

    /**
     * 提现单状态 0待处理 1处理中 2已经打款 3已经拒绝 4打款失败 5等待打款
     */
    public String getStatus() {
        // Any state outside 0 to 5 matches no case and returns this empty string; for example,
        // state 7 gives "".
        String result = "";
        switch (state) {
            case 0:
                result = "待处理";
                break;
            case 1:
                result = "处理中";
                break;
            case 2:
                result = "已经打款";
                break;
            case 3:
                result = "已经拒绝";
                break;
            case 4:
                result = "打款失败";
                break;
            case 5:
                result = "等待打款";
                break;
        }
        return result;
    }
}
