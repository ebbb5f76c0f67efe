/*
 * Data bean for one car entrance event: who entered, their noble level, the car, and the timings
 * in milliseconds that VehicleLayout uses for the enter slide, the pause and the exit slide.
 */
package com.galnotec.live.room.vehicle;

import com.galnotec.live.app.WboBean;

public class Car extends WboBean {
    private int carId;
    private String carName;
    private Long userId;
    private String nickName;
    private String avatar;
    private int nobleLevel;
    private int joinTime;
    private int stayTime;
    private int leaveTime;

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getJoinTime() {
        // A value of zero means unset and falls back to a default of 500 to join, 1500 to stay and
        // 1000 to leave, so an entrance with no timings lasts 3000 ms in all.
        return joinTime==0?500:joinTime;
    }

    public int getStayTime() {
        return stayTime==0?1500:stayTime;
    }

    public int getLeaveTime() {
        return leaveTime==0?1000:leaveTime;
    }
}
