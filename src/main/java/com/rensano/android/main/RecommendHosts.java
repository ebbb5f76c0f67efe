/*
 * Keeps a static copy of the hot-tab host list and hands out a random entry from it. getHostBean
 * returns null until saveHotTabHosts has stored a non-empty list.
 */
package com.rensano.android.main;

import com.rensano.android.attention.HostBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendHosts {
    // 热播主播列表
    public static List<HostBean> lists;

    /**
     * 存储 热播的
     */
    public static void saveHotTabHosts(List<HostBean> listHot) {
        // A new list is built on each save, so the caller's list object is not held.
        lists = new ArrayList<HostBean>();
        lists.addAll(listHot);
    }

    /**
     * 取出一个 HostBean
     *
     * @return 返回一个 HostBean 对象  无数据返回null
     */
    public static HostBean getHostBean() {
        HostBean bean = null;
        if (lists == null || lists.size() == 0) {
            // 无数据就return null
            return null;
        }
        Random ra = new Random();
        int index = ra.nextInt(lists.size());
        bean = lists.get(index);
        return bean;
    }

}
