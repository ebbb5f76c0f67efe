/*
 * Handles activity event messages. It parses the "result" string, reads its "name" and "msgType",
 * and defers to VLScheduler a call on the manager for that name, passing the room's context, the
 * presenter and the parsed object. Managers are cached by name in this instance and created
 * through ManagerFactory on first use.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.content.Context;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.base.ManagerFactory;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActActivity extends IMsgAction {

    /**
     * Keyed by activity name; getManager reads and writes it, and only the scheduled block calls
     * getManager.
     */
    private Map<String, IBaseManager> managers = new HashMap<String, IBaseManager>();

    @Override
    public <T extends ContentPresenter> void processResult(final T presenter, JSONObject msgJson, String resultJson,
            boolean shouldSkip) {
        JSONObject subObj = VLJsonParseUtils.getJSONObject(resultJson);
        final String name = VLJsonParseUtils.getString(subObj, "name");
        final JSONObject json = subObj;
        final String msgType = VLJsonParseUtils.getString(subObj, "msgType");
        final Context context = presenter.getRoomContent().getContext();
        VLScheduler.instance.schedule(0, 0, new VLBlock() {

            @Override
            protected void process(boolean shouldSkip) {
                IBaseManager manager = getManager(name);
                if (null != manager) {
                    manager.handleActivityEvent(context, presenter, msgType, json);
                }
            }
        });
    }

    private IBaseManager getManager(String name) {
        IBaseManager manager = managers.get(name);
        // A null from the factory is stored too, but get then returns null again, so the factory
        // is asked again on the next event with that name.
        if (manager==null) {
            manager = ManagerFactory.createManager(name);
            managers.put(name, manager);
        }
        return manager;
    }

}
