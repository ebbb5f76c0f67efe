/*
 * Holds one page of withdrawal records, plus a moneySum total shown above the list.
 */
package com.galnotec.live.user.withdrawcash.bean;

import com.galnotec.live.app.BaseBean;

import java.util.List;

public class CashDetailListBean extends BaseBean {
    public List<CashDetailBean> list;
    public long moneySum;
}
