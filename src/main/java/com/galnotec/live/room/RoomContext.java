/*
 * Holds the state of the live room now on screen as a single instance shared by the whole process,
 * built the first time getInstance runs. The host's data sits in one UserHostBean. Some getters
 * guard against it being null and return 0, false or an empty string; others read it directly. The
 * ready, pending, pull-URL override and broadcast-mode values are separate fields that callers
 * set.
 */
package com.galnotec.live.room;

import android.text.TextUtils;

import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.main.UserHostBean;

public class RoomContext {

    /**
     * The JVM initialises this nested class only on first access, so the instance is built once,
     * without explicit locking.
     */
    private static final class Holder {
        public static RoomContext INSTANCE = new RoomContext();
    }

    public static RoomContext getInstance() {
        return Holder.INSTANCE;
    }

    private RoomContext() {
    }

    //直播间当前信息
    private UserHostBean hostBean;
    //房间是否已初始化
    private boolean ready;

    //房间当前正在显示的直播是否和hostBean中数据一致
    private boolean pending;

    /**
     * When not empty, getPullUrl returns this instead of the host bean's pull URL.
     */
    private String overridePullUrl;

    private int broadcastMode;

    public UserHostBean getHostBean() {
        return hostBean;
    }

    public void setHostBean(UserHostBean hostBean) {
        this.hostBean = hostBean;
    }

    public String getHostAvatar(){
        return hostBean.getAvatar();
    }

    public long getRoomId() {
        return hostBean == null ? 0 : hostBean.getRoomId();
    }

    /**
     * 获取主播id
     */
    public long getUserId(){
        return hostBean == null ? 0 : hostBean.getUserId();
    }

    /**
     * 获取主播昵称
     */
    public String getNickName(){
        return hostBean.getNickName();
    }

    /**
     * 房间是否已初始化完成
     */
    public boolean isReady(){
        return ready;
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns false whenever no host bean is set, even for room id 0, while getRoomId reports 0 in
     * that case.
     */
    public boolean isCurrentRoom(long roomId) {
        return hostBean != null && hostBean.getRoomId() == roomId;
    }

    public void setBroadLevel(int level) {
        if (hostBean != null) {
            hostBean.setBroadLevel(level);
        }
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public long getNextLiveTime() {
        return VLNumberUtils.valueOf2Long(hostBean == null ? "0" : hostBean.getNextLiveTime(), 0);
    }

    public String getPullUrl() {
        // Order of choice: a non-empty override, then the host bean's URL, then an empty string
        // when no host bean is set.
        return VLTextUtils.isEmpty(overridePullUrl) ? hostBean == null ? "" : hostBean.getPullUrl() : overridePullUrl;
    }

    public void setOverridePullUrl(String pullUrl) {
        this.overridePullUrl = pullUrl;
    }

    public boolean isPublicRoom(){

        return hostBean == null ? false : hostBean.isPublicRoom();
    }

    public boolean isOfficialRoom(){
        return hostBean == null ? false : hostBean.isOfficalRoom();
    }
    public boolean isHorizontal(){
        return hostBean.getIsHor();
    }

    /**
     * True when the viewer isn't yet following the relevant target. Official rooms check the
     * official follow flag; other rooms check the host follow flag.
     */
    public boolean needsFollow(){
        return (hostBean.isOfficalRoom()
                && !hostBean.isOfficalFllow())
                || (!hostBean.isOfficalRoom()
                && !hostBean.isFollow());
    }

    public long getTargetId(){
        // Follows the same split as needsFollow: the room id for official rooms, the host's user
        // id otherwise.
        return hostBean.isOfficalRoom() ? hostBean.getRoomId() : hostBean.getUserId();
    }

    public boolean hasJoinMic(){
        // Needs both a nonzero joined broadcast id and a non-empty joined pull URL; either one
        // alone counts as no joined mic.
        return hostBean != null && hostBean.getJoinMicBroadId() != 0 && !TextUtils.isEmpty(hostBean.getJoinMicPullUrl());
    }

    public String getJoinMicPullUrl(){
        return hostBean.getJoinMicPullUrl();
    }

    public int getBroadcastMode() {
        return broadcastMode;
    }
    public void setBroadcastMode(int broadcastMode) {
        this.broadcastMode = broadcastMode;
    }

    /**
     * Broadcast mode 4 is set by the host's own live screen.
     */
    public boolean isAnchor() {
        return broadcastMode == 4;
    }

}
