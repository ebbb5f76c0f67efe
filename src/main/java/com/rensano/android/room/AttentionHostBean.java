/*
 * Serializable follow state of a host: whether the user follows the host, and the host's fan
 * count.
 */
package com.rensano.android.room;

import java.io.Serializable;

/**
 * 关注主播
 */
public class AttentionHostBean implements Serializable {

    private static final long serialVersionUID = 1L;

    //0:未关注，1:已关注
    public int isfavorite;
    //主播被关注的数量
    public int fanscount;

}
