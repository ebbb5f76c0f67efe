/*
 * Routes activity events by topic to a small in-room icon and a ranking dialog. Open creates and
 * attaches the icon. DataInit parses the full ranking, builds or reuses the dialog and wires up
 * clicks. HappyTop, HappyValue and HappyTop5 push partial updates into whichever of the two exist,
 * and Close detaches everything. Open must arrive before DataInit or HappyTop5, because those use
 * the icon without creating it. The updates that only touch the dialog are dropped while no dialog
 * exists.
 */
package com.galnotec.live.activities.doubleeleven;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.doubleeleven.bean.DoubleElevenBean;
import com.galnotec.live.activities.doubleeleven.bean.UserBean;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenDialog;
import com.galnotec.live.activities.doubleeleven.view.DoubleElevenView;
import com.galnotec.live.activities.doubleeleven.view.IDoubleElevenDialog;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoubleElevenManager extends IBaseManager {

    /**
     * Created on the first DataInit and reused by later ones. Close sets it back to null, so a
     * fresh dialog is built on the next DataInit.
     */
    private DoubleElevenDialog doubleElevenDialog;
    private LinearLayout container;
    private DoubleElevenView doubleElevenView;


    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter presenter,
                  String topic, JSONObject message) {

        // The activity layout is fetched from the presenter once and cached for all later events,
        // including Close.
        if (container == null) {
            container = presenter.getRoomContent().getActivityLayout();
        }
        switch (topic) {
            case "Open":
                ensureView(context);
                doubleElevenView.showDefaultIcon();
                doubleElevenView.show();
                break;
            case "DataInit":
                // Here the payload's "message" field is read as a JSON string and then
                // deserialized, whereas the Happy topics read it as a nested object.
                String json = VLJsonParseUtils.getString(message, "message");
                DoubleElevenBean bean = VLJsonParseUtils.json2Obj(json,DoubleElevenBean.class);

                if (doubleElevenDialog == null) {
                    doubleElevenDialog = new DoubleElevenDialog(context);
                }

                // The dialog listener and the icon click handler are replaced on every DataInit,
                // so repeated init messages do not stack handlers.
                doubleElevenDialog.setListener(new IDoubleElevenDialog.DoubleElevenListener() {
                    @Override
                    public void onUserSelected(int userId) {
                        presenter.showUserInfoArchives(userId, 0, 0, "");
                    }
                });

                // When there is any ranking, the icon shows the first entry's avatar with badge
                // type 2. A missing or empty ranking falls back to the default icon, and setData,
                // which also accepts null, shows the dialog's empty state.
                if (bean != null && bean.getList().size() > 0) {
                    doubleElevenView.showRank(bean.getList().get(0).getAvatar(), 2);
                    doubleElevenDialog.setData(bean);
                } else {
                    doubleElevenView.showDefaultIcon();
                    doubleElevenDialog.setData(bean);
                }

                doubleElevenView.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleElevenDialog.show();
                    }
                });
                break;
            case "Close":
                // The icon is detached and hidden but kept. A later Open reuses it, and ensureView
                // re-adds it because its parent is null again.
                if (doubleElevenView != null) {
                    container.removeView(doubleElevenView);
                    doubleElevenView.hide();
                    if (doubleElevenDialog != null && doubleElevenDialog.isShowing()) {
                        doubleElevenDialog.dismiss();
                    }
                }
                if (doubleElevenDialog != null) {
                    doubleElevenDialog = null;
                }
                break;
            case "HappyTop":
                int top = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(message,"message"), "happyTop");
                if (doubleElevenDialog != null) {
                    doubleElevenDialog.setHappyTop(top);
                }
                break;
            case "HappyValue":
                int value = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(message,"message"), "happyCount");
                if (doubleElevenDialog != null) {
                    doubleElevenDialog.setHappyCount(value);
                }
                break;
            case "HappyTop5":
                // The new top list puts the first user's avatar on the icon and, if a dialog
                // exists, replaces its ranking. An empty list leaves the icon unchanged.
                JSONArray jsonArray = VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(message, "message"), "list");
                List<UserBean> userList = VLJsonParseUtils.parseJsonArray2List(jsonArray,UserBean.class);
                if (!userList.isEmpty()) {
                    doubleElevenView.showRank(userList.get(0).getAvatar(), 2);
                }
                if (doubleElevenDialog != null) {
                    doubleElevenDialog.setUsers(userList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the icon only once, and attaches it to the cached container only when it has no
     * parent, so repeated Open events never add it twice.
     */
    private void ensureView(Context context) {
        if (doubleElevenView == null) {
            doubleElevenView = new DoubleElevenView(context);
        }
        if (doubleElevenView.getParent() == null) {
            container.addView(doubleElevenView);
        }
    }
}
