/*
 * Routes red-bag and treasure-box activity events from the room to the matching view.
 * handleActivityEvent reads each event's "message" object and, by event name, shows a countdown
 * animation, a grab dialog, a result list, or a confirm dialog listing the current awards. The
 * latest countdown view, both kinds of grab dialog and the result dialog are kept in fields, so a
 * later event can dismiss what an earlier one showed. A non-PK red bag ends the countdown, and an
 * award list closes the non-PK grab dialog and any earlier result dialog. Grab clicks reach the
 * server through the presenter's chat model.
 */
package com.galnotec.live.activities.redbagbase;

import android.app.Dialog;
import android.content.Context;

import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.redbagbase.bean.AwardBean;
import com.galnotec.live.activities.redbagbase.bean.CountDownBean;
import com.galnotec.live.activities.redbagbase.bean.RedBagBaseBean;
import com.galnotec.live.activities.redbagbase.view.container.IRedBagContainer;
import com.galnotec.live.activities.redbagbase.view.container.RedBagContainerDialog;
import com.galnotec.live.activities.redbagbase.view.countdown.ITimeCountDown;
import com.galnotec.live.activities.redbagbase.view.countdown.TimeCountDownView;
import com.galnotec.live.activities.redbagbase.view.result.ResultDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.chat.model.IRoomChatModel;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.utils.CountDownAnimationUtils;
import com.rensano.android.activity.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class RedBagManager extends IBaseManager {

    /**
     * Latest countdown view, kept so that showRedBag can dismiss it when a non-PK red bag appears.
     */
    private ITimeCountDown countDownView;
    /**
     * Grab dialog for non-PK red bags, which showAwardResult closes when the award list arrives.
     */
    private RedBagContainerDialog containerDialog;
    /**
     * The result dialog last shown, dismissed before a new one replaces it.
     */
    private ResultDialog resultDialog;
    /**
     * Grab dialog for PK boxes. Each PK event replaces this reference, and showAwardResult does
     * not close it.
     */
    private RedBagContainerDialog pkContainerDialog;

    @Override
    public void handleActivityEvent(Context context, ContentPresenter presenter, String eventName, JSONObject source) {
        JSONObject messageObj = VLJsonParseUtils.getJSONObject(source, "message");
        RedBagBaseBean redBagBaseBean;
        switch (eventName) {
            case "Countdown":
                // The message object is turned back into a JSON string and parsed into a bean, and
                // the Spree case below does the same.
                CountDownBean countDownBean = VLJsonParseUtils.json2Obj(!(messageObj instanceof JSONObject) ? messageObj.toString()
                        : NBSJSONObjectInstrumentation.toString(messageObj), CountDownBean.class);
                showCountDown(context, countDownBean);
                break;
            case "Spree":
                redBagBaseBean = VLJsonParseUtils.json2Obj(!(messageObj instanceof JSONObject) ? messageObj.toString()
                        : NBSJSONObjectInstrumentation.toString(messageObj), RedBagBaseBean.class);
                // The rob listener forwards grab clicks to this presenter's chat model.
                showRedBag(context, new RedBagRobListener(presenter.getChatModel()), redBagBaseBean);
                break;
            case "AwardList":
                // Each element of the "list" array is parsed into an AwardBean for the result
                // dialog.
                JSONArray jsonArray = VLJsonParseUtils.getJSONArray(messageObj, "list");
                List<AwardBean> awardListTotal = VLJsonParseUtils.parseJsonArray2List(jsonArray, AwardBean.class);
                showAwardResult(context, awardListTotal);
                break;
            case "CurrentAwardList":
                JSONArray awardsArray = VLJsonParseUtils.getJSONArray(messageObj, "list");
                StringBuilder sb = new StringBuilder();
                // An empty list means nothing was won, and the dialog shows the sold-out message
                // instead.
                int len = awardsArray.length();
                if (len == 0) {
                    sb.append("宝箱被抢光了！");
                } else {
                    // The header goes before the first remark and a CR-LF before each later one,
                    // so remarks "A" and "B" give the header followed by "A", a line break, then
                    // "B".
                    for (int i = 0; i < len; i++) {
                        if (i == 0) {
                            sb.append("恭喜抢宝箱获得: ");
                        }
                        if (i > 0) {
                            sb.append("\r\n");
                        }
                        JSONObject awardObj = VLJsonParseUtils.getJSONObject(awardsArray, i);
                        sb.append(VLJsonParseUtils.getString(awardObj, "remark"));
                    }
                }
                showAwardMessage(context, sb.toString());
                break;
        }
    }

    /**
     * Passes a grab's message map unchanged to the chat model as a raw payload.
     */
    private static class RedBagRobListener implements IRedBagContainer.OnRobListener {
        private IRoomChatModel chatModel;

        private RedBagRobListener(IRoomChatModel chatModel) {
            this.chatModel = chatModel;
        }

        @Override
        public void onRob(Map<String, Object> map) {
            chatModel.sendRawPayload(map);
        }
    }

    /**
     * Links one grab dialog to the server. Each grab goes to the rob listener, and finishing
     * dismisses the dialog this listener was created for.
     */
    private static class RedBagActListener implements IRedBagContainer.OnActListener {
        private IRedBagContainer.OnRobListener robListener;
        private RedBagContainerDialog dialog;

        private RedBagActListener(IRedBagContainer.OnRobListener robListener, RedBagContainerDialog dialog) {
            this.robListener = robListener;
            this.dialog = dialog;
        }

        @Override
        public void onRobbed(Map<String, Object> map) {
            robListener.onRob(map);
        }

        @Override
        public void onFinished() {
            dialog.dismiss();
        }
    }

    private void showCountDown(Context context, CountDownBean bean) {
        String name = bean.getName();
        int[] randomFrames = {R.drawable.room_start_1, R.drawable.room_start_2, R.drawable.room_start_3,
                R.drawable.room_start_4, R.drawable.room_start_5};
        switch (name) {
            case "CaiShenJiangLin":
                break;
            default:
                break;
        }
        // The final local copy lets the gone callback dismiss this exact view, even after a later
        // countdown has replaced countDownView.
        final ITimeCountDown view = countDownView = new TimeCountDownView(context);
        countDownView.start(bean, randomFrames, new CountDownAnimationUtils.ViewGoneListener() {
            @Override
            public void onViewGone() {
                view.dismiss2();
            }
        });
    }

    private void showRedBag(Context context, IRedBagContainer.OnRobListener robListener, RedBagBaseBean bean) {
        String redBagName = bean.getName();
        switch (redBagName) {
            // The names PK and PKLV1 to PKLV5 get the box icon and the PK box size. Any other
            // name, including "CaiShenJiangLin", gets the default icon and size.
            case "PK":
            case "PKLV1":
            case "PKLV2":
            case "PKLV3":
            case "PKLV4":
            case "PKLV5":
                bean.setIconId(R.drawable.mic_pk_layout_box_icon);
                bean.setRedBagIconWidth(VLResourceUtils.getDimen(R.dimen.red_bag_pk_box_width));
                bean.setRedBagIconHeight(VLResourceUtils.getDimen(R.dimen.red_bag_pk_box_height));
                pkContainerDialog = createContainerDialog(context);
                pkContainerDialog.setRedBag(bean);
                pkContainerDialog.setOnActListener(new RedBagActListener(robListener, pkContainerDialog));
                pkContainerDialog.show();
                break;
            case "CaiShenJiangLin":
            default:
                bean.setIconId(R.drawable.room_boom);
                bean.setRedBagIconWidth(VLResourceUtils.getDimen(R.dimen.red_bag_default_width));
                bean.setRedBagIconHeight(VLResourceUtils.getDimen(R.dimen.red_bag_default_height));
                containerDialog = createContainerDialog(context);
                containerDialog.setRedBag(bean);
                containerDialog.setOnActListener(new RedBagActListener(robListener, containerDialog));
                // The countdown is ended before this red bag shows, while the PK branch above
                // leaves any countdown running.
                if (countDownView != null) {
                    countDownView.dismiss2();
                }
                containerDialog.show();
                break;
        }
    }

    /**
     * Builds a grab dialog that neither the back key nor an outside touch can close, so it stays
     * until its act listener or this manager dismisses it.
     */
    private RedBagContainerDialog createContainerDialog(Context context) {
        RedBagContainerDialog dialog = new RedBagContainerDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    private void showAwardResult(Context context, List<AwardBean> list) {
        if (containerDialog != null && containerDialog.isShowing()) {
            containerDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        // A new ResultDialog is built for every award list rather than reused.
        resultDialog = new ResultDialog(context, list);
        resultDialog.showResult("");
    }

    private void showAwardMessage(Context context, String message) {
        // Shows a confirm dialog whose sure button only closes it, while its cancel callback does
        // nothing.
        WboDialogUtils.showConfirmDialog(context, "助力主播奖励", message, "", null, new WBoDialog.OnConfirmClickListener() {
            @Override
            public void onSure(Dialog dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, int which) {

            }
        }).show();
    }
}
