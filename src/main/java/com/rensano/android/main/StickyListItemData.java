/*
 * Pairs a host label with the hosts listed under it.
 */
package com.rensano.android.main;

import com.rensano.android.attention.HostBean;

import java.util.List;

public class StickyListItemData {
    public HostLabel mHostLabel;
    public List<HostBean> mHostBeans;
}
