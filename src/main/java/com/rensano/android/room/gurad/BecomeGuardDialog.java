/*
 * Bottom-sheet dialog for buying a guard package for a host. It shows the packages cached in
 * GuardModel.mGuardBuyList and fetches them first when the cache is empty. selectGuard keeps
 * exactly one row checked and remembers that row in selectedGuard. The confirm button closes this
 * dialog and opens a confirmation dialog. Confirming there places the order through
 * GuardModel.becomeGuard with the handler given to setVLAysncHandler.
 */
package com.rensano.android.room.gurad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLListView;
import com.rensano.android.activity.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.components.Xiu8DialogComponents;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.UserModel;

import java.util.List;
import android.app.Dialog;
import android.widget.AdapterView;
import com.rensano.android.dialog.Xiu8Dialog;
import com.rensano.android.room.RoomModel;

/**
 * 选择要购买的 等级，创建相应的订单
 */
public class BecomeGuardDialog extends Xiu8DialogComponents implements View.OnClickListener {

    /**
     * This is null until setVLAysncHandler is called, and it is passed unchanged to becomeGuard
     * when the purchase is confirmed.
     */
    VLAsyncHandler<Object> asyncHandler;
    private TextView titleText;  //dialog头部的title 显示
    private TextView moneyText;// 中间的余额显示
    private TextView confirmButton;  //dialog 下部的确认按钮
    private VLListView guardListView;   //buy guard 列表
    private GuardModel guardModel = Xiu8Application.instance().getModel(GuardModel.class);
    private List<GoodsGuardBean> guardBuyList;

    HostBean host; //成为守护的主播
    /**
     * This stays null while the package list is empty, which makes the confirm button do nothing.
     */
    GoodsGuardBean selectedGuard; //当前选中的守护。

    Context context;


    public BecomeGuardDialog(Context context, HostBean host) {
        super(context);
        this.context = context;
        this.host = host;
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_become_guard, null, false);
        titleText = (TextView) contentView.findViewById(R.id.dialog_title);
        // The host nick is wrapped in double quotes before it fills the title format.
        titleText.setText(String.format(context.getResources().getString(R.string.become_guard_for_host_string), "\"" + host.nick + "\""));

        guardListView = (VLListView) contentView.findViewById(R.id.guard_list_show);

        guardListView.listView().setOnItemClickListener(new GuardItemClickListener(this)); //设置列表item 的 click listener

        moneyText = (TextView) contentView.findViewById(R.id.left_money_text);
        // The balance is read from UserModel's user info, so that user info must not be null when
        // the dialog is built.
        moneyText.setText(String.format(context.getResources().getString(R.string.left_money_string), Xiu8Application.instance().getModel(UserModel.class).getUserInfo().money));

        confirmButton = (TextView) contentView.findViewById(R.id.confirm_buy_button);
        confirmButton.setOnClickListener(this);

        this.setContentView(contentView);

        //1.当列表实例为空，先去服务端取得数据
        if (guardModel.mGuardBuyList.size() == 0) {
            // Only an empty cache triggers a fetch, and a filled cache is reused without a
            // refresh. The selectGuard(0) below still renders at once, showing nothing until
            // GuardBuyCallback calls it again when the list arrives.
            guardModel.getGuardBuyList(new GuardBuyCallback(this, this, 0));
        }

        //若数据是已经取到的部分，直接展示对应的 默认为0 的 item，要放在 取数据的方法调用的背后。
        selectGuard(0);  //应该放在所有view 的 被实例话的后面。

    }


    /**
     * 点击对应position 的item 的效果 实现
     *
     * @param newItemIndex 选中的item 位置
     */
    final void selectGuard(int newItemIndex) {
        // Every row is rebuilt from the shared model list on each call.
        this.guardListView.dataClear();

        this.guardBuyList = guardModel.mGuardBuyList;
        // An index past the end leaves selectedGuard as it was.
        if (newItemIndex < this.guardBuyList.size()) this.selectedGuard = this.guardBuyList.get(newItemIndex);

        for (int index = 0; index < this.guardBuyList.size(); ++index) {
            GoodsGuardBean guard = this.guardBuyList.get(index);
            // The flag is set on the beans held in GuardModel's list, which later dialogs reuse.
            // For example, with three packages and index 1, only the second package ends up
            // checked.
            if (index == newItemIndex) {
                guard.checked = true;
            } else {
                guard.checked = false;
            }
            this.guardListView.dataAddTail(GuardBuyListType.class, guard);
        }
        this.guardListView.dataCommit(VLListView.VLListCommitKeepPosition);  // 提交改变给View
    }


    /**
     * A stats event is recorded only for 30, 90 or 180 days, and any other length records nothing.
     */
    private void censusBuy(int day) {
        if (day == 30) {
            Utils_CensusBAndU.censusBAndU(context, "30_guard_open");
        } else if (day == 90) {
            Utils_CensusBAndU.censusBAndU(context, "90_guard_open");
        } else if (day == 180) {
            Utils_CensusBAndU.censusBAndU(context, "180_guard_open");
        }
    }

    @Override
    public void configAttrs(WindowManager.LayoutParams lp, Window window, boolean landscape) {
        super.configAttrs(lp, window, landscape);

        // Pins the dialog to the bottom of the window, at full width and as tall as its content.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Without a selection the click does nothing and the dialog stays open.
        if (v.getId() == R.id.confirm_buy_button && selectedGuard != null) {
            // This dialog is dismissed before the confirmation appears, and cancelling the
            // confirmation only closes the confirmation.
            dismiss();
            // The format receives the host nick, the host user id, the days and the price, in that
            // order.
            String msg = String.format(context.getResources().getString(R.string.guard_confirm_dialog_content), host.nick, host.userId, selectedGuard.day, selectedGuard.price);
            censusBuy(selectedGuard.day);
            DialogUtils.createConfirmDialog(context, "购买提示", msg, "确定", "取消", new GuardConfirmCallback(this)).show();

        }
    }

    public void setVLAysncHandler(VLAsyncHandler<Object> handler) {
        this.asyncHandler = handler;
    }

    /** 可购买列表取到了：重画列表，默认选中第一项 */
    static class GuardBuyCallback extends VLAsyncHandler<List<GuarderBean>> {
        private final BecomeGuardDialog dialog;

        GuardBuyCallback(BecomeGuardDialog dialog, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.dialog = dialog;
        }

        @Override
        protected void handle(boolean success) {
            // Only a successful fetch redraws, and on failure the list shown stays empty.
            if (success)
                dialog.selectGuard(0);
        }
    }

    /** 点列表一行：选中它 */
    static class GuardItemClickListener implements AdapterView.OnItemClickListener {
        private final BecomeGuardDialog dialog;

        GuardItemClickListener(BecomeGuardDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.selectGuard(position);
        }
    }

    /** 确认购买：按选中的守护下单，结果交给 setVLAysncHandler 给的 handler */
    static class GuardConfirmCallback implements Xiu8Dialog.OnConfirmClickListener {
        private final BecomeGuardDialog dialog;

        GuardConfirmCallback(BecomeGuardDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void cancel(Dialog confirmDialog, int id) {
            confirmDialog.dismiss();
        }

        @Override
        public void confirm(Dialog confirmDialog, int id) {
            confirmDialog.dismiss();
            GoodsGuardBean guard = dialog.selectedGuard;
            // The host user id, goods id and the room host's room id are parsed from strings, so
            // each must be numeric or a NumberFormatException is thrown.
            dialog.guardModel.becomeGuard(Long.parseLong(dialog.host.userId), Integer.parseInt(guard.goodsId),
                    Long.parseLong(Xiu8Application.instance().getModel(RoomModel.class).getRoomHostRoomId()), guard.price,
                    dialog.asyncHandler);
        }
    }
}
