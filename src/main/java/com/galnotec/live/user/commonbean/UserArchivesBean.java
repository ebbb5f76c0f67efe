/*
 * Holds a user's profile and live-room data as fields with accessors, plus a few getters that
 * derive values or substitute defaults. getRoomId falls back to the inherited userId when no room
 * id is set, and attent passes that id to OfficialPresenter.toggleFollow. getSignInfo and getCity
 * return string resources when the stored text is empty, and getAuthInfo maps the auth flag to a
 * badge drawable. getGender rewrites the stored gender in place, which changes what getGenderResId
 * and isGental see afterwards. startRoom passes its arguments straight to RoomPresenter without
 * reading the bean.
 */
package com.galnotec.live.user.commonbean;

import android.content.Context;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.official.presenter.OfficialPresenter;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.rensano.android.activity.R;

import java.util.List;

public class UserArchivesBean extends UserBaseBean {
    private static final long serialVersionUID = 5692968983057716425L;

    /**
     * Starts as an empty string, while the other string fields start null.
     */
    public String avatar = "";
    public String nickName;
    public String signInfo;
    public String city;
    public int broadLevel;
    public int userLevel;
    public int isFollow;
    public int isBlack;
    public int level;
    public int attentionCount;
    public int fansCount;

    public long sendmoney = 0;
    public long contri = 0;

    public long familyId;//家族id
    public String familyName;//家族名字

    /**
     * Stored as given by setGender; getGender rewrites a 0 to 2 and reports any negative value as
     * -1.
     */
    private int gender;
    public int liveState;
    private int nobleLevel;

    private String roomName;
    private String roomDesc;
    private String roomCover;

    private int canLiveOnPc;
    private int roomFollowNumber;
    private int roomFollow;
    private int roomType;

    public int lableId;
    public String lableName;
    public String authInfo;

    private long lableEndTime;
    private long roomId;
    private int roomRole = 255;

    public long getLableEndTime() {
        return lableEndTime;
    }

    public void setLableEndTime(long lableEndTime) {
        this.lableEndTime = lableEndTime;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    /**
     * Returns a drawable resource id rather than the stored string: the user_v badge only when
     * authInfo is exactly "1", otherwise 0, null included.
     */
    public int getAuthInfo() {
        if ("1".equals(authInfo)) {
            return R.drawable.user_v;
        }
        return 0;
    }

    public long getRoomId() {
        // A roomId of 0 counts as unset: userId 1001 with roomId 0 yields 1001, while roomId 55
        // yields 55.
        return roomId == 0 ? userId : roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        // A stored 0 is overwritten with 2 and then returned, so after one call getGenderResId
        // picks the female drawable for it; 1 and 2 pass through, and a negative value returns -1
        // without being stored.
        if (gender > -1) {
            if (gender == 0) {
                gender = 2;
            }
            return gender;
        } else {
            return -1;
        }
    }

    public int getGenderResId() {
        // Reads the raw field: 2 gives the female drawable, and any other non-negative value,
        // including a 0 not yet rewritten by getGender, gives the male one. A negative value gives
        // -1.
        return gender > -1 ? (gender == 2 ? R.drawable.global_female : R.drawable.global_male) : -1;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isGental() {
        // True only for a stored 1; a 2, or a 0 before or after getGender, gives false.
        return gender == 1 ? true : false;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBroadLevel() {
        return broadLevel;
    }

    public void setBroadLevel(int broadLevel) {
        this.broadLevel = broadLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getSignInfo() {
        // Text that VLTextUtils.isEmpty rejects is replaced by the user_sign_text string resource.
        if (VLTextUtils.isEmpty(signInfo)) {
            return VLResourceUtils.getString(R.string.user_sign_text);
        } else {
            return signInfo;
        }
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getCity() {
        // Same fallback as getSignInfo, using the local_city string resource.
        if (VLTextUtils.isEmpty(city)) {
            return VLResourceUtils.getString(R.string.local_city);
        } else {
            return city;
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public long getSendmoney() {
        return sendmoney;
    }

    public void setSendmoney(long sendmoney) {
        this.sendmoney = sendmoney;
    }

    public long getContri() {
        return contri;
    }

    public void setContri(long contri) {
        this.contri = contri;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getCanLiveOnPc() {
        return canLiveOnPc;
    }

    public void setCanLiveOnPc(int canLiveOnPc) {
        this.canLiveOnPc = canLiveOnPc;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    /**
     * Public list of beans of this same type; null unless assigned.
     */
    public List<UserArchivesBean> fansRank;


    /**
     * Ignores this bean's fields: the given room number and host id go straight to
     * RoomPresenter.startRoom with an empty last argument.
     */
    public void startRoom(Context context, long roomNo, long hostId) {
        RoomPresenter.startRoom(context, roomNo, hostId, "");
    }

    /**
     * 关注
     */
    public void attent(OfficialPresenter presenter) {
        // Uses getRoomId, so a bean with no room id toggles the follow state for its userId.
        presenter.toggleFollow(getRoomId());
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public int getRoomFollowNumber() {
        return roomFollowNumber;
    }

    public void setRoomFollowNumber(int roomFollowNumber) {
        this.roomFollowNumber = roomFollowNumber;
    }

    public int getRoomFollow() {
        return roomFollow;
    }

    public void setRoomFollow(int roomFollow) {
        this.roomFollow = roomFollow;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public boolean isKing() {
        // Any other value, higher ones included, gives false.
        return nobleLevel == 6;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
}
