/*
 * Keeps at most one watch-room activity open: pushing a new one first finishes and drops any
 * activity already held, and releasing finishes every held activity and then starts a fresh list.
 */
package com.galnotec.live.room.watch;

import com.galnotec.live.room.watch.view.RoomWatchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理类
 */

public class RoomManager {
    private List<RoomWatchActivity> activities = new ArrayList<>();
    private static final class Holder {
        /**
         * Created when the holder class is first loaded, on the first getInstance call, so the
         * JVM's class initialization builds it once.
         */
        public static RoomManager instance = new RoomManager();
    }

    public static RoomManager getInstance() {
        return Holder.instance;
    }

    public void pushActivity(RoomWatchActivity activity) {
        if (activities.size() > 0) {
            activities.get(0).finishRoom();
            activities.remove(0);
        }
        activities.add(activity);
    }

    public void removeActivity(RoomWatchActivity activity) {
        if (null != activity) {
            activities.remove(activity);
        }
    }

    public void releaseActivities() {
        for (RoomWatchActivity activity : activities) {
            activity.finishRoom();
        }
        activities = new ArrayList<>();
    }
}
