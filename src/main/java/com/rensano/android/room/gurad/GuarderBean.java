package com.rensano.android.room.gurad;

import java.io.Serializable;

/**
 * 守护bean
 */
public class GuarderBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String start_time; //开始时间
    public String end_time; //结束时间
    public String userId;
    public String nickname;  //用户昵称
    public int user_id;
    public int role;  //角色
    /**
     * True only for placeholders from createEmptyGuarder. GuardAdapter gives those the guest
     * avatar and a click listener.
     */
    public boolean isNull; //当空的时候不显示信息，头像显示没 人 的头像。
    public int intimacy; //亲密度
    public int broadcast_level; //	大喇叭等级
    public int cool_number; // 靓号
    public int isvip; //是否vip
    public int onlineFlag; //是否在线
    public int member_level; //会员等级

}
