/*
 * Data bean for a car purchase barrage entry, holding the buyer's level, tag, avatar and nickname
 * plus the car's id and name. Only the order type has a setter here, and it is exposed through
 * OrderInterface.
 */
package com.galnotec.live.room.cardanmaku;

import com.galnotec.live.app.WboBean;

public class BuyCarBarrage extends WboBean implements OrderInterface {

    private int level;
    private String tagName;
    private int carId;
    private String carName;
    private String avatar;
    private String nickName;
    private int orderType;


    public int getLevel(){
        return level;
    }

    public String getTagName(){
        return tagName;
    }

    public int getCarId(){
        return carId;
    }

    public String getCarName(){
        return carName;
    }

    public String getAvatar(){
        return avatar;
    }

    public String getNickName(){
        return nickName;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
