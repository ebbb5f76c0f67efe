/*
 * Maps message render types to renderer classes and resolves noble and medal icon resources.
 * createRender is the factory that picks a MsgItemRender subclass for a render type, which
 * getBeanRenderType reads from the bean. The icon helpers look up drawables by name prefix through
 * WboImageUrlUtils, and callers treat a result of 0 as no icon.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;

import java.util.List;

public class MsgUtils {

    /**
     * The order here is priority: the first id in this array that appears anywhere in a user's
     * medal list decides the icon.
     */
    public static final String[] medalIds = new String[]{"577", "578"};

    public static ItemTypeRender createRender(Activity activity, int renderType,
                                              BaseTypeAdapter<ChatParentBean> adapter, ViewGroup postView) {
        ItemTypeRender render = null;
        // Types 5, 8 and 18, and any value not listed, match no case, so the method returns null.
        switch (renderType) {
            case 0:
                render = new SystemRender(activity, adapter, postView);
                break;
            case 1:
                render = new ChatMsgRender(activity, adapter, postView);
                break;
            case 2:
                render = new GiftMsgRender(activity, adapter, postView);
                break;
            case 3:
                render = new ChatManageRender(activity, adapter, postView);
                break;
            case 4:
                render = new JoinRoomRender(activity, adapter, postView);
                break;
            case 6:
                render = new LivePauseRender(activity, adapter, postView);
                break;
            case 7:
                render = new LiveResumeRender(activity, adapter, postView);
                break;
            case 9:
                render = new RoomShareRender(activity, adapter, postView);
                break;
            case 10:
                render = new AttentionRender(activity, adapter, postView);
                break;
            case 11:
                render = new RoomManageRender(activity, adapter, postView);
                break;
            case 12:
                render = new RoomKitOutRender(activity, adapter, postView);
                break;
            case 13:
                render = new CertificationRender(activity, adapter, postView);
                break;
            case 14:
                render = new CharmMsgRender(activity, adapter, postView);
                break;
            case 15:
                render = new LableRender(activity, adapter, postView);
                break;
            case 16:
                render = new OtherAwardRender(activity, adapter, postView);
                break;
            case 17:
                render = new MudMsgRender(activity, adapter, postView);
                break;
        }
        return render;
    }

    public static int getRenderTypeCount() {
        // This is a fixed 19, not derived from the switch, so adding a case does not change it.
        return 19;
    }

    public static int getBeanRenderType(ChatParentBean item) {
        return item.getRenderType();
    }

    public static int getNobleIconRes(int nobleLevel) {
        // The lookup name is the prefix noble_ followed by the level as a string; for example,
        // level 3 looks up noble_ with 3.
        return WboImageUrlUtils.getDrawableResId("noble_", nobleLevel + "");
    }

    public static int getMedalIconRes(List<String> medals) {
        int iconId = 0;
        if (medals == null || medals.size() < 1) {
            return iconId;
        }
        // The outer loop runs over medalIds and the inner loop over the list, so priority follows
        // medalIds rather than list order. Only the text before the first colon is compared. For
        // medals ["578:a", "577:b"], the first outer pass checks 577, matches at j = 1, and
        // returns the medal_ resource for 577.
        for (int i = 0; i < medalIds.length; i++) {
            for (int j = 0; j < medals.size(); j++) {
                String medal = medals.get(j);
                String[] ms = medal.split(":");
                if (ms[0].equals(medalIds[i])) {
                    return WboImageUrlUtils.getDrawableResId("medal_", medalIds[i]);
                }
            }
        }
        return iconId;
    }

}
