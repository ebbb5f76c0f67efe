package com.rensano.android.main.classify;

import com.rensano.android.attention.HostBean;
import com.rensano.android.main.HostLabel;

import java.util.List;

/**
 * One category row, with its label for the header and the hosts for the grid.
 */
public class ClassifyFragmentAdapter$StickyListItemData {
    public HostLabel mHostLabel;
    public List<HostBean> mHostBeans;
}
