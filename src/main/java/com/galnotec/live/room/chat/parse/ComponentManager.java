/*
 * Keeps a static registry from a message type string to listeners, and passes each chat JSON
 * message to the listeners registered under its "fc" value. Registering and removing are
 * synchronized on the class; dispatch looks the list up under that lock and then calls each
 * listener in the order it was registered.
 */
package com.galnotec.live.room.chat.parse;

import com.galnotec.live.room.chat.model.RoomChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装管理，用于直播间内各个消息的处理
 */
public class ComponentManager {

    /**
     * Each list holds no two equal listeners, and a list stays in the map even after all its
     * listeners are removed.
     */
    private static HashMap<String, List<IComponentAction>> actionMap = new HashMap<String, List<IComponentAction>>();

    /**
     * Returns the stored list itself, not a copy, or null when the type was never registered.
     */
    public static synchronized List<IComponentAction> getActions(String type) {
        if (actionMap.containsKey(type)) {
            return actionMap.get(type);
        }
        return null;
    }

    public static synchronized void addAction(IComponentAction action,
            String type) {
        if (null == action) {
            return;
        }
        if (!actionMap.containsKey(type)) {
            actionMap.put(type, new ArrayList<IComponentAction>());
        }
        // The duplicate check uses equals, so adding the same listener to one type a second time
        // does nothing.
        for (int i = 0; i < actionMap.get(type).size(); i++) {
            if (action.equals(actionMap.get(type).get(i))) {
                return;
            }
        }
        actionMap.get(type).add(action);
    }

    /**
     * Reenters the class lock through the single-type overload; with no types given, nothing is
     * added.
     */
    public static synchronized void addAction(IComponentAction action,
            final String... types) {
        for (final String type : types) {
            addAction(action, type);
        }
    }

    /**
     * Removes one equal entry from each type's list.
     */
    public static synchronized void removeAction(IComponentAction action) {
        for (String type : actionMap.keySet()) {
            actionMap.get(type).remove(action);
        }
    }

    public static void dispatch(JSONObject jobj) {
        try {
            // A message without an "fc" string throws here; the exception is printed and no
            // listener is called.
            final String type = jobj.getString("fc");
            List<IComponentAction> actions = getActions(type);
            if (actions != null) {
                for (IComponentAction action : actions) {
                    if (null != action) {
                        action.onAction(type, jobj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clear() {
        actionMap.clear();
    }

    private static class IPresenterChatListener extends RoomChatModel.IRoomChatListener {
        @Override
        public void onMessage(JSONObject msgJson) {
            dispatch(msgJson);
        }
    }

}
