/*
 * Holds a room's mic queue as a list of users and keeps it ordered by weight after changes.
 * loadMicList fills the list from a secure HTTP post keyed by room id, and addMic, removeMic and
 * updateWeight apply single changes. getMicList hands out the live list, which callers read and
 * pass on.
 */
package com.galnotec.live.room.miclist;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.main.UserHostBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomMicListModel extends BaseModel {
    private List<UserHostBean> micList = new ArrayList<UserHostBean>();

    public RoomMicListModel() {
        micList.clear();
    }

    /**
     * Posts the room id. For each element of the response's list array, it parses the roomUser
     * string into a user, sets the element's weight and appends the user. Entries are appended in
     * response order, without sorting and without clearing the held list. The handler gets success
     * after parsing, or the response's failure details.
     */
    public void loadMicList(long roomId, final VLAsyncHandler<Boolean> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId + "");

        WboHttpEngine.createSchemeRegistry().post(
                UrlConstants.ROOM_MIC_LIST,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
                new VLAsyncHandler<String>(null, 2) {

                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }
                            return;
                        }

                        JSONArray array = VLJsonParseUtils.getJSONArray(
                                VLJsonParseUtils.getJSONObject(getResult()), "list");
                        int length = array.length();
                        int i = 0;
                        for (i = 0; i < length; i++) {
                            JSONObject object = VLJsonParseUtils
                                    .getJSONObject(array, i);
                            UserHostBean item = VLJsonParseUtils
                                    .json2Obj(VLJsonParseUtils.getString(
                                            object, "roomUser"),
                                            UserHostBean.class);
                            item.setWeight(VLJsonParseUtils.getLong(object,
                                    "weight"));
                            micList.add(item);
                        }
                        if (handler != null) {
                            handler.notifySuccess();
                        }
                    }
                });
    }

    /**
     * Appends the user and re-sorts, so a new user is placed by weight rather than left at the
     * end.
     */
    public void addMic(UserHostBean userHostBean) {
        micList.add(userHostBean);
        sortByWeight();
    }

    /**
     * Removes only the first entry with a matching user id, and an unknown id leaves the list
     * unchanged. Removal keeps the remaining order, so no re-sort is needed.
     */
    public void removeMic(long uid) {
        int size = micList.size();
        for (int i = 0; i < size; i++) {
            if (micList.get(i).getUserId() == uid) {
                micList.remove(i);
                break;
            }
        }
    }

    /**
     * Changes the first matching user's weight, then re-sorts the whole list. The sort runs even
     * when no user matches.
     */
    public void updateWeight(long uid, long weight) {
        int size = micList.size();
        for (int i = 0; i < size; i++) {
            if (micList.get(i).getUserId() == uid) {
                micList.get(i).setWeight(weight);
                break;
            }
        }
        sortByWeight();
    }

    /**
     * Sorts by weight, highest first. Equal weights compare as 0, and Collections.sort is stable,
     * so they keep their current order. Example: weights 5, 9, 5 become 9, 5, 5, with the two 5s
     * in their old order. Lists with fewer than two entries are left as they are.
     */
    private void sortByWeight() {
        if (micList.size() >= 2) {
            Collections.sort(micList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByWeight((UserHostBean) lhs,
                            (UserHostBean) rhs);
                }

                public int compareByWeight(UserHostBean object1,
                                           UserHostBean object2) {
                    if (object1.getWeight() > object2.getWeight()) {
                        return -1;
                    } else if (object1.getWeight() < object2.getWeight()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Returns the held list itself, not a copy, so callers share later changes to it.
     */
    public List<UserHostBean> getMicList() {
        return micList;
    }
}
