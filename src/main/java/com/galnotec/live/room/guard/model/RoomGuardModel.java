/*
 * Holds a host's guard list for a live room, loads its pages from the server and applies pushed
 * presence, closeness and expiry events to it. A loaded page goes through refreshGuarders, which
 * rebuilds the list while keeping old online flags, applies buffered joins and sorts. Each event
 * method edits one matching entry and re-sorts. Joins that arrive while the list is still empty
 * wait in pendingOnlineUserIds until the next refresh.
 */
package com.galnotec.live.room.guard.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.guard.bean.GuardChange;
import com.galnotec.live.room.guard.bean.GuardExpire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomGuardModel extends BaseModel {
    /**
     * Kept with online guards first, then by closeness value from high to low.
     */
    private List<GuarderInfo> guarderList = new ArrayList<>();
    //服务器推的在线消息，要保全未及时初始化
    private List<Long> pendingOnlineUserIds = new ArrayList<>();

    /**
     * GETs one page with userIdStar, pageIndex and appId parameters. The handler gets either the
     * engine's error or the response's "list" array parsed into GuarderInfo objects; guarderList
     * is left untouched.
     */
    public void loadGuardList(long userId, int pageIndex, final VLAsyncHandler<List<GuarderInfo>> handler) {
        String url = UrlConstants.GUARD_LIST_URL;
        Map<String, String> params = new HashMap<>();
        params.put("userIdStar", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        params.put("appId", "1002");
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(url, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isOK) {
                VLDebug.logD("devlog", isOK);
                if (!isOK) {
                    if (handler != null) {
                        handler.handleError(getErrorCode(), getErrorMessage(), getErrorData());
                    }
                } else {
                    JSONObject result = VLJsonParseUtils.getJSONObject(getParam());
                    JSONArray jsonArray = VLJsonParseUtils.getJSONArray(result, "list");
                    List<GuarderInfo> listGuard = VLJsonParseUtils.parseJsonArray2List(jsonArray, GuarderInfo.class);
                    VLDebug.logD("守护=", result.toString());
                    if (handler != null) {
                        handler.handleSuccess(listGuard);
                    }


                }
            }
        });
    }

    /**
     * With an empty list the id is buffered so flushPendingOnline can apply it after the first
     * page; otherwise an unknown id is ignored.
     */
    public void setGuardOnline(GuardChange change) {

        for (GuarderInfo info : guarderList) {
            long userId = change.getUserId();
            long userInfoId = info.getUserId();
            if (userId == userInfoId) {
                info.setIsOnline(1);
                break;
            }
        }
        if (guarderList.size() == 0) {
            pendingOnlineUserIds.add(change.getUserId());
        }
        sortGuarders();
    }

    public void setGuardOffline(GuardChange change) {

        for (GuarderInfo info : guarderList) {
            long userId = change.getUserId();
            long userInfoId = info.getUserId();
            if (userId == userInfoId) {
                info.setIsOnline(0);
                break;
            }
        }

        // While the list is empty, a leave cancels a buffered join for the same user; break
        // follows the removal so the iterator is not used again.
        if (guarderList.size() == 0) {
            for (Long userId : pendingOnlineUserIds) {
                if (change.getUserId() == userId) {
                    pendingOnlineUserIds.remove(userId);
                    break;
                }
            }
        }

        sortGuarders();
    }


    public void setGuardOfflineById(long userId) {
        for (GuarderInfo info : guarderList) {
            if (userId == info.getUserId()) {
                info.setIsOnline(0);
                break;
            }
        }
        sortGuarders();
    }

    /**
     * Appends a page as received, without merging online flags or re-sorting.
     */
    public void addGuarders(List<GuarderInfo> guarders) {
        guarderList.addAll(guarders);
    }


    /**
     * A closeness update also marks the guard online, then re-sorting moves it by its new value.
     */
    public void updateCloseValue(GuardChange change) {
        for (GuarderInfo info : guarderList) {
            if (change.getUserId() == info.getUserId()) {
                info.setIsOnline(1);
                info.setCloseValue(change.getCloseValue());
                break;
            }
        }
        sortGuarders();
    }

    public void removeGuard(GuardExpire removeGuard) {
        for (GuarderInfo info : guarderList) {
            if (removeGuard.getUserId() == info.getUserId()) {
                guarderList.remove(info);
                break;
            }
        }
        sortGuarders();
    }

    /**
     * An existing guard is only set online and keeps its old closeness; an unknown user is
     * appended as received.
     */
    public void addOrSetOnlineGuard(GuarderInfo newGuard) {
        boolean exist = false;
        for (GuarderInfo info : guarderList) {
            if (newGuard.getUserId() == info.getUserId()) {
                exist = true;
                info.setIsOnline(1);
                break;
            }
        }
        if (!exist) {
            guarderList.add(newGuard);
        }
        sortGuarders();
    }

    /**
     * Ids with no matching entry are dropped with the rest of the buffer, not kept for a later
     * page.
     */
    public void flushPendingOnline() {
        for (long userId : pendingOnlineUserIds) {
            for (GuarderInfo info : guarderList) {
                if (info.getUserId() == userId) {
                    info.setIsOnline(1);
                    break;
                }
            }
        }

        pendingOnlineUserIds.clear();
    }

    /**
     * Rebuilds the list from theList, copying the online flag from a previous entry with the same
     * user id. It iterates a copy because guarderList is cleared first. A matched old entry leaves
     * the copy so it cannot match twice.
     */
    private void mergeGuarders(List<GuarderInfo> theList) {

        List<GuarderInfo> origin = new ArrayList<>(guarderList);
        guarderList.clear();

        for (GuarderInfo data : theList) {
            for (GuarderInfo old : origin) {
                //两个List存在相同元素，并且旧元素在线，则拷贝在线状态
                if (data.getUserId() == old.getUserId() && old.getOnline()) {
                    data.setIsOnline(1);
                    VLDebug.logD("守护=", "在线" + data.getUserId());
                    origin.remove(old);
                    break;
                }
            }
            guarderList.add(data);
        }

    }

    /**
     * Merge first so old online flags survive, then flush buffered joins onto the new entries, and
     * sort last.
     */
    public void refreshGuarders(List<GuarderInfo> receivedList) {

        mergeGuarders(receivedList);
        flushPendingOnline();
        sortGuarders();
    }

    private void sortGuarders() {
        if (guarderList.size() >= 2) {
            Collections.sort(guarderList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareInfo((GuarderInfo) lhs, (GuarderInfo) rhs);
                }

                // A negative result puts o1 first: the larger getOnlineNum wins, then the larger
                // close value. Example with equal online values: close 30 vs 80 gives 1, so o2
                // leads; 80 vs 30 keeps the initial -1, so o1 leads; equal values give 0.
                public int compareInfo(GuarderInfo o1, GuarderInfo o2) {
                    int ret = -1;
                    long closeValue1 = o1.getCloseValue();
                    long closeValue2 = o2.getCloseValue();
                    int ol1 = o1.getOnlineNum();
                    int ol2 = o2.getOnlineNum();
                    if (ol1 != ol2) {
                        ret = ol2 - ol1;//(根据是否在线排序)
                    } else if (closeValue1 < closeValue2) {
                        ret = 1;
                    } else if (closeValue1 == closeValue2) {
                        ret = 0;
                    }

                    return ret;
                }
            });

        }
    }

    /**
     * Returns the live list, not a copy, so later events change what the caller holds.
     */
    public List<GuarderInfo> getGuarderList() {
        return guarderList;
    }
}
