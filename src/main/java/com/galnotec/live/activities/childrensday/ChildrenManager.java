/*
 * Drives an in-room overlay from incoming event messages. handleActivityEvent dispatches on
 * msgType, reads fields from the "message" payload, and updates either a ChildrenView placed in
 * the room's activity layout or a luck-draw dialog. An "Icon" event creates the ChildrenView and
 * "Close" removes it; count, user and rank updates are dropped while no view exists. "BalloonOut"
 * builds the luck-draw dialog on first use and shows a balloon in it, and "BalloonResult" only
 * takes effect once that dialog exists. The container, view and dialog are kept in fields across
 * calls.
 */
package com.galnotec.live.activities.childrensday;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.childrensday.bean.BalloonBean;
import com.galnotec.live.activities.childrensday.bean.BalloonResultBean;
import com.galnotec.live.activities.childrensday.bean.ChildrenBean;
import com.galnotec.live.activities.childrensday.view.ChildrenLuckDrawDialog;
import com.galnotec.live.activities.childrensday.view.ChildrenView;
import com.galnotec.live.activities.childrensday.view.IChildrenLuckDrawView;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChildrenManager extends IBaseManager {

    private LinearLayout container;
    private ChildrenView childrenView;
    private IChildrenLuckDrawView luckDrawView;

    @Override
    public void handleActivityEvent(Context context, ContentPresenter presenter, String msgType, JSONObject originData) {
        // The container is taken from the room's activity layout on the first event and kept for later
        // ones.
        if (container == null) {
            container = presenter.getRoomContent().getActivityLayout();
        }
        VLDebug.logD("robin", "msgType" + msgType + originData);

        // A switch on a String throws NullPointerException when msgType is null, before any case
        // runs.
        switch (msgType) {
            case "Close":
                hideChildren();
                break;
            case "ChangeLpop": {
                // Counter, user and rank events read their payload as a nested JSON object, and
                // each updates the view only if an earlier Icon event created it.
                JSONObject data = VLJsonParseUtils.getJSONObject(originData, "message");
                int current = VLJsonParseUtils.getInt(data, "current");
                int threshold = VLJsonParseUtils.getInt(data, "threshold");
                int total = VLJsonParseUtils.getInt(data, "total");
                if (childrenView != null) {
                    childrenView.updateCount(current, threshold, total);
                }
                break;
            }
            case "ChangeUser": {
                JSONObject data = VLJsonParseUtils.getJSONObject(originData, "message");
                long userId = VLJsonParseUtils.getLong(data, "userId");
                String userAvatar = VLJsonParseUtils.getString(data, "userAvatar");
                String nickName = VLJsonParseUtils.getString(data, "nickname");
                int pos = VLJsonParseUtils.getInt(data, "contribution");
                if (childrenView != null) {
                    childrenView.updateUser(userId, userAvatar, nickName, pos);
                }
                break;
            }
            case "ChangeIntegral": {
                JSONObject data = VLJsonParseUtils.getJSONObject(originData, "message");
                int userInteger = VLJsonParseUtils.getInt(data, "integral");
                int countPos = VLJsonParseUtils.getInt(data, "rank");
                String frontNickName = VLJsonParseUtils.getString(data, "frontNickname");
                int frontCount = VLJsonParseUtils.getInt(data, "frontIntegral");
                if (childrenView != null) {
                    childrenView.updateRank(userInteger, countPos, frontNickName, frontCount);
                }
                break;
            }
            case "Icon":
                // Here the payload is read as a JSON string and parsed into a bean, unlike the
                // counter events, which read it as a nested object.
                ChildrenBean child = VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(originData, "message"), ChildrenBean.class);
                // Repeated Icon events reuse the existing view and only refresh its data.
                showChildren(context, child);
                break;
            case "BalloonOut":
                BalloonBean balloonBean = VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(originData, "message"), BalloonBean.class);
                // The dialog must exist before setBalloon and display are called, so the first
                // BalloonOut creates it and later ones reuse it.
                initLuckDraw(presenter, context);
                luckDrawView.setBalloon(balloonBean);
                luckDrawView.display();

                break;
            case "BalloonResult":
                BalloonResultBean balloonResultBean = VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(originData, "message"), BalloonResultBean.class);
                // A result that arrives before any BalloonOut is ignored, because
                // showBalloonResult finds no dialog.
                showBalloonResult(balloonResultBean);

                break;
            default:
                break;


        }

    }

    /**
     * Relies on container having been set by handleActivityEvent; the view is created only once
     * and then re-filled with each bean.
     */
    private void showChildren(Context context, ChildrenBean bean) {
        if (childrenView == null) {
            childrenView = new ChildrenView(context);
            // Index 0 puts the view first in the activity layout.
            container.addView(childrenView, 0);
        }
        childrenView.setData(bean);
    }


    private void hideChildren() {
        // Both checks let Close arrive before Icon, or twice, with no effect; clearing the field
        // lets a later Icon build a fresh view.
        if (childrenView != null && container != null) {
            childrenView.hideMainDialog();
            container.removeView(childrenView);
            childrenView = null;
        }
    }

    private void initLuckDraw(final ContentPresenter presenter, Context context) {
        if (luckDrawView == null) {
            // The boolean is fixed when the dialog is first built, as the negation of isPending at
            // that moment; later changes to isPending do not rebuild it.
            luckDrawView = new ChildrenLuckDrawDialog(context, !RoomContext.getInstance().isPending());
            luckDrawView.setBallClickListener(new IChildrenLuckDrawView.OnBallClickListener() {
                @Override
                public void onBallClick(String ballId, int group) {
                    // isPending is checked again at click time, so a click sends a message only
                    // while the room is pending and otherwise does nothing.
                    if (RoomContext.getInstance().isPending()) {
                        try {
                            Map<String, Object> paramMap = new HashMap<>();
                            // The message carries the balloon id, its group under "place", and a
                            // fixed "fc" value.
                            paramMap.put("balloon", ballId);
                            paramMap.put("place", group);
                            paramMap.put("fc", "ChildrenDayBalloon");
                            presenter.getChatModel().sendMessage(paramMap);
                        } catch (Exception ex) {
                            // Any exception from building or sending the message is printed and
                            // swallowed, so it never leaves the click handler.
                            ex.printStackTrace();
                        }
                    }


                }
            });
        }
    }


    private void showBalloonResult(BalloonResultBean bean) {
        if (luckDrawView != null) {
            luckDrawView.showResult(bean);
        }
    }

}
