/*
 * Holds the parsed crane count, refill interval and cap that loadAccumulate returns.
 */
package com.galnotec.live.room.origami.bean;

import com.galnotec.live.app.WboBean;

public class OrigamiAccumulateBean extends WboBean{
    public long number; // 已有的纸鹤数量
    public int time; // 多长时间之后可以再获得一个纸鹤
    public int upLimit; // 纸鹤上限数目

}
