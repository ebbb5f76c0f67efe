/*
 * Keeps up to ten hosts for each layout key and picks one at random. add2List copies the first
 * min(size, 10) hosts, records the key once in insertion order and replaces that key's list. Null
 * or empty input is ignored, so every stored list has at least one host. getCurrentHost first
 * picks a key uniformly and then a host within it, so each key is equally likely whatever the size
 * of its list.
 */
package com.rensano.android.main;

import com.android.frame.VLModel;
import com.rensano.android.attention.HostBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 首页自动循环浏览的数据模型，按排版模块保存主播，并提供随机选取一个主播的方法
 * 
 */
public class SmartVideoViewModel extends VLModel {

    // 每个排版模块最多保存10个主播
    private static final int MAX_ELEMENTS_COUNT = 10;
    /**
     * Mirrors the key set of hostMap as a list, so a key can be chosen by random index.
     */
    private List<String> hostKeys = new ArrayList<String>();
    private HashMap<String, List<HostBean>> hostMap = new HashMap<String, List<HostBean>>();

    public void add2List(String key, List<HostBean> hosts) {
        if (hosts != null && hosts.size() > 0) {
            // For example, 25 hosts gives counts 10, and 4 hosts gives 4.
            int counts = hosts.size() < MAX_ELEMENTS_COUNT ? hosts.size() : MAX_ELEMENTS_COUNT;
            List<HostBean> hosts2 = new ArrayList<HostBean>();
            for (int i = 0; i < counts; i++) {
                hosts2.add(hosts.get(i));
            }
            if (!hostKeys.contains(key)) {
                hostKeys.add(key);
            }
            hostMap.put(key, hosts2);
        }
    }

    public HostBean getCurrentHost() {
        HostBean host = null;
        // Returns null until add2List has stored at least one non-empty list.
        if (hostMap.size() >= 1 && hostKeys.size() >= 1) {
            Random random = new Random();
            int pos = random.nextInt(hostKeys.size());
            String key = hostKeys.get(pos);
            List<HostBean> cache = new ArrayList<HostBean>();
            List<HostBean> hostsByKey = hostMap.get(key);
            cache.addAll(hostsByKey);
            // cache is never empty here, because add2List stores no empty lists, so nextInt gets a
            // positive bound.
            pos = random.nextInt(cache.size());
            host = cache.get(pos);
        }
        return host;
    }
}
