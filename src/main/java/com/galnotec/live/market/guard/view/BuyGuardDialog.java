/*
 * Dialog that lists guard goods with a single selection, a balance line and a box to add 秀钻,
 * backed by its own BuyGuardPresenter. The selection lives in each GuardGoods select flag: select
 * marks one item and clears the rest, and getSelected returns the first marked item. show
 * refreshes the balance and asks the presenter for goods, which come back through showGoods and
 * have their first item preselected. The buy button sends the selection and the box state to the
 * presenter. A shortfall, a success or an error comes back through showNotEnough, onPurchased or
 * onBuyError, and the first two can reach an optional OnActionBuyGuardListener.
 */
package com.galnotec.live.market.guard.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.adapter.VLAdapter;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.market.guard.bean.BuyGuardBean;
import com.galnotec.live.market.guard.bean.GuardGoods;
import com.galnotec.live.market.guard.presenter.BuyGuardPresenter;
import com.galnotec.live.market.guard.view.holder.BuyGuardItem;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通守护弹窗: the guard goods as a list (one BuyGuardItem each), the balance, a 秀钻 box and the
 * buy button. The goods are loaded each time it is shown.
 */
public class BuyGuardDialog extends WboDialogParent implements IBuyGuardDialog {
    private BuyGuardPresenter presenter;
    private OnActionBuyGuardListener listener;
    private VLAdapter<GuardGoods> adapter;
    /**
     * Starts empty, so list clicks and the buy button do nothing until showGoods replaces this
     * reference with the loaded list.
     */
    private List<GuardGoods> goods = new ArrayList<GuardGoods>();
    private TextView balanceText;
    private CheckBox beansCheckBox;

    public BuyGuardDialog(Context context, long starUserId, long roomId) {
        super(context);
        presenter = new BuyGuardPresenter(this, starUserId, roomId);
        // Inflated without a parent, so the root's layout size comes from addContentView below:
        // full width and content height.
        View container = LayoutInflater.from(context).inflate(R.layout.dialog_buyguard, null);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        balanceText = (TextView) container.findViewById(R.id.buyguard_balance);
        beansCheckBox = (CheckBox) container.findViewById(R.id.buyguard_beans_cb);
        ListView listView = (ListView) container.findViewById(R.id.buyguard_list);
        adapter = new VLAdapter<GuardGoods>(new BuyGuardItem(context));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item click only changes the selection; buying needs the separate button.
                select(position);
            }
        });
        ((Button) container.findViewById(R.id.buyguard_btn_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardGoods selected = getSelected();
                // With no item selected, for example when the goods list is empty, the click is
                // ignored.
                if (selected != null) {
                    presenter.buyGuard(selected, beansCheckBox.isChecked());
                }
            }
        });
        container.findViewById(R.id.buyguard_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Shows only the amount; beans are not counted in this text even when the box is checked.
        balanceText.setText(getContext().getString(R.string.buyguard_balance,
                UserModel.getInstance().getUser().getAmount()));
        // Goods are requested again on every show, so a reopened dialog reflects the current
        // goods.
        presenter.loadGoods();
    }

    private void select(int position) {
        // For an in-range position exactly one flag ends up true; with 3 goods, select(1) gives
        // false, true, false. An out-of-range position clears every flag.
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    private GuardGoods getSelected() {
        for (GuardGoods item : goods) {
            if (item.isSelect()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void setOnActionListener(OnActionBuyGuardListener listener) {
        this.listener = listener;
    }

    @Override
    public void showGoods(BuyGuardBean bean) {
        // A missing list becomes an empty one, so the isEmpty check and later item clicks never
        // meet null.
        goods = bean.getList() == null ? new ArrayList<GuardGoods>() : bean.getList();
        adapter.updateItems(goods, true);
        if (!goods.isEmpty()) {
            // The first item is preselected, so pressing buy straight away buys it.
            select(0);
        }
    }

    @Override
    public void showNotEnough() {
        WboDialogUtils.showConfirmDialog(getContext(), "提示", getContext().getString(R.string.buyguard_noenough),
                "去充值", "取消", new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int whichButton) {
                        // The confirm dialog closes before the listener runs; without a listener,
                        // the user simply stays in this dialog.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onBuyClick();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onPurchased(boolean success) {
        // Shows a toast, closes the dialog, then notifies the listener, passing the success value
        // on unchanged.
        showToast(getContext().getString(R.string.buyguard_succeed));
        dismiss();
        if (listener != null) {
            listener.onPurchased(success);
        }
    }

    @Override
    public void onBuyError(int code, String error) {
        handleServerError(code, error);
    }
}
