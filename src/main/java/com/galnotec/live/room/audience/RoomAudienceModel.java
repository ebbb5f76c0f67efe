/*
 * Keeps the room's audience list sorted from highest to lowest weight and changes it from two
 * sources: a fetch that merges a server list into it, and single-user events that add, remove,
 * relabel or reweigh one entry. Callers read the list through getAudiences after a change, since
 * loadAudiences reports only success or failure to its handler.
 */
package com.galnotec.live.room.audience;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.chatbean.RoomUserWeight;
import com.galnotec.live.room.lable.bean.LableMsg;
import com.galnotec.live.room.userbean.UserRoomInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAudienceModel extends BaseModel {

    private ArrayList<UserRoomInfo> audiences = new ArrayList<>();

    public RoomAudienceModel() {
        audiences.clear();
    }

    public void loadAudiences(final long roomId, final VLAsyncHandler<List<UserRoomInfo>> handler) {
        Map<String, String> keyValuesMap = new HashMap<>();
        keyValuesMap.put("roomId", roomId + "");
        // Posts the room id as the only parameter; on success the response's "list" array is
        // parsed into UserRoomInfo beans, merged into the current list and re-sorted before the
        // handler is told.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.b,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(keyValuesMap),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onComplete(boolean isSuccess) {
                        if (!isSuccess) {
                            if (handler != null) {
                                // Failure leaves the current list untouched and forwards the
                                // request's code, message and param.
                                handler.notifyFailure(getCode(), getMessage(), getParam());
                            }
                        } else {
                            JSONArray dataString = VLJsonParseUtils.getJSONArray(VLJsonParseUtils
                                    .getJSONObject(getResult()), "list");
                            List<UserRoomInfo> audienceList = VLJsonParseUtils.parseJsonArray2List
                                    (dataString, UserRoomInfo.class);
                            audiences = mergeAudiences(audiences, audienceList);
                            sortByWeight(audiences);
                            if (handler != null) {
                                handler.notifySuccess();
                            }
                        }
                    }
                }
        );
    }

    public void addAudience(UserRoomInfo audience) {
        int length = audiences.size();
        // The signed-in user is never added, and an entry with the same id is dropped first so the
        // user appears once. Inserting at index 0 before the stable sort puts the newest arrival
        // first among equal weights: weights [5, 3, 3] plus a new 3 give 5, new 3, old 3, old 3.
        if (audience.getUserId() != RoomContext.getInstance().getUserId()) {
            for (int i = 0; i < length; i++) {
                if (audiences.get(i).getUserId() == audience.getUserId()) {
                    audiences.remove(i);
                    break;
                }
            }
            audiences.add(0, audience);
            sortByWeight(audiences);
        }
    }

    /**
     * 按权重从大到小排序
     */
    private void sortByWeight(List<UserRoomInfo> audienceInfos) {
        // Lists with fewer than two entries are already in order. Collections.sort is stable, so
        // users with equal weight keep their current relative order.
        if (audienceInfos.size() >= 2) {
            Collections.sort(audienceInfos, new Comparator() {
                @Override
                public int compare(Object obj, Object another) {
                    return compareByWeight((UserRoomInfo) obj, (UserRoomInfo) another);
                }

                public int compareByWeight(UserRoomInfo obj, UserRoomInfo another) {
                    if (obj.getWeight() > another.getWeight()) {
                        return -1;
                    } else if (another.getWeight() > obj.getWeight()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    public void updateWeight(RoomUserWeight roomUserWeight) {
        int length = audiences.size();
        // Works like addAudience, but the updated bean is appended at the end, so it sorts after
        // equal weights already present; it is added even when no entry with that id existed.
        if (roomUserWeight.userId != RoomContext.getInstance().getUserId()) {
            for (int i = 0; i < length; i++) {
                if (roomUserWeight.userId == audiences.get(i).getUserId()) {
                    audiences.remove(i);
                    break;
                }
            }
            audiences.add(roomUserWeight.user);
            sortByWeight(audiences);
        }
    }

    public void removeAudience(UserRoomInfo audience) {
        int length = audiences.size();
        // Only the first entry with a matching id is removed, and no match leaves the list
        // unchanged; unlike adding, the current user is not excluded.
        for (int i = 0; i < length; i++) {
            if (audiences.get(i).getUserId() == audience.getUserId()) {
                audiences.remove(i);
                break;
            }
        }
    }

    public void updateLabel(LableMsg message) {
        int length = audiences.size();
        for (int i = 0; i < length; i++) {
            // Copies the label id, name and end time onto the first entry matching the message's
            // target user.
            if (audiences.get(i).getUserId() == message.getTargetUser().getUserId()) {
                audiences.get(i).setLableId(message.getLableId());
                audiences.get(i).setLableName(message.getLableName());
                audiences.get(i).setLableEndTime(message.getLableEndTime());
                break;
            }
        }
    }

    /**
     * Keeps existing entries with their fields unchanged and appends only fetched users with an
     * unseen id: existing ids [1,2] and fetched [2,3] give [1,2,3] with the old bean for 2.
     * Fetched ids are checked only against the old list, so an id repeated in the fetch is
     * appended each time.
     */
    private ArrayList<UserRoomInfo> mergeAudiences(List<UserRoomInfo> audiences, List<UserRoomInfo> newAudience) {
        ArrayList<UserRoomInfo> result = new ArrayList<UserRoomInfo>();
        result.addAll(audiences);
        for (int i = 0; i < newAudience.size(); i++) {
            boolean b = false;
            for (int j = 0; j < audiences.size(); j++) {
                if (newAudience.get(i).getUserId() == audiences.get(j).getUserId()) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                result.add(newAudience.get(i));
            }
        }
        return result;
    }

    public List<UserRoomInfo> getAudiences() {
        return audiences;
    }
}
