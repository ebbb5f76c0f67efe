/*
 * A serializable holder for a room's location, notice and welcome text as plain public strings.
 */
package com.rensano.android.room;

import java.io.Serializable;

/**
 * 房间信息
 */
public class RoomInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String province;//所在地
    public String notice;//公告
    public String welcome;//欢迎
}
