/*
 * Data holder for one noble event, shown by both the hold and the TJ scrolling views. It carries
 * the user, noble level and name, plus the star nickname, star avatar, broadId and roomId that
 * those views use for their text and for the room jump. Only type and orderType can change after
 * creation, and orderType is the value exposed through OrderInterface.
 */
package com.galnotec.live.room.noble.nobleshow;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.cardanmaku.OrderInterface;

/**
 * Receive nobilities
 */
public class NobleShow extends WboBean implements OrderInterface {
    /**
     * A boxed Long, so it can be null, unlike the primitive IDs below.
     */
    private Long userId;//Nobility userId
    private String nickName;// nickname of the user who received the nobility
    private String avatar;
    private int nobleLevel;// noble level
    private String name;// privilege Name
    private int type;
    private String nickNameStar;
    private String avatarStar;
    private long roomId;
    /**
     * The child views pass this as the user argument of RoomPresenter.startRoom, together with
     * avatarStar.
     */
    private long broadId;
    private int orderType;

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


    public String getName() {
        return name;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type= type;
    }

    public String getNickNameStar() {
        return nickNameStar;
    }


    public long getRoomId() {
        return roomId;
    }


    public String getAvatarStar() {
        return avatarStar;
    }


    public long getBroadId() {
        return broadId;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

}
