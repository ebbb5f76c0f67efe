/*
 * Shows a purchase dialog that lists MarketBean options, lets the user pick one and buys the
 * picked one through MarketModel on confirm. The constructor builds the view and shows it at once;
 * setData must then be called with a non-empty list, which preselects item 0 and, for type "car",
 * loads the car logo. selectItem rebuilds the list so only the tapped bean is checked, shows its
 * name and resizes the list. onClick logs a census event, then checks login and balance before
 * buying, and otherwise replaces this dialog with a login or charge dialog.
 */
package com.rensano.android.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.market.MarketBean;
import com.rensano.android.market.MarketBuyItemRowType;
import com.rensano.android.market.MarketModel;
import com.rensano.android.user.UserModel;

import java.util.List;

public class ConfirmListViewDialog extends Xiu8DialogComponents implements View.OnClickListener {

	private TextView titleView;
	private TextView cancelView;
	private TextView confirmView;
	private List<MarketBean> marketBeans;
    Context context;

    private RelativeLayout carLayout;
    private ImageView carImageView;
    private TextView goodsNameView;
    private View carDivider;

    private VLListView listView;
	/**
	 * Bean picked by selectItem; it stays null until setData runs, and confirm reads its goodsId
	 * and price.
	 */
	private MarketBean selectedBean;
	

	private String title;
	private String confirmText;
	private String cancelText;
	/**
	 * Goods type: "car" shows the car header, which in turn selects the car census event names,
	 * and the value is also passed to buyType; it must be non-null because initView calls equals
	 * on it.
	 */
	private String type;

	public ConfirmListViewDialog(Context context, String title, String confirmText,
								 String cancelText, String type) {
		super(context);

        this.context = context;
		this.title = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.type = type;

		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_listview_confirm, null);
		titleView = (TextView) contentView.findViewById(R.id.tv_dialog_listview_title);
		listView = (VLListView) contentView.findViewById(R.id.lv_listview);
        listView.listView().setVerticalScrollBarEnabled(false);
		confirmView = (TextView) contentView.findViewById(R.id.tv_dialog_listview_confirm);
		cancelView = (TextView) contentView.findViewById(R.id.tv_dialog_listview_cancel);

        carLayout = (RelativeLayout) contentView.findViewById(R.id.rl_dialog_car);
        goodsNameView = (TextView) contentView.findViewById(R.id.tv_goods_name);
        carImageView = (ImageView) contentView.findViewById(R.id.iv_car);
        carDivider = (View)contentView.findViewById(R.id.v_car);

        // The car header and its divider are shown only for "car"; censusClick later reads this
        // visibility to pick event names.
        if (type.equals("car")) {
            carLayout.setVisibility(View.VISIBLE);
            carDivider.setVisibility(View.VISIBLE);
        } else {
            carLayout.setVisibility(View.GONE);
            carDivider.setVisibility(View.GONE);
        }

		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// An empty confirm or cancel text hides that button together with the splitter line
		// between the two buttons.
		if (!TextUtils.isEmpty(confirmText)) {
			confirmView.setText(confirmText);
		} else {
			confirmView.setVisibility(View.GONE);
			contentView.findViewById(R.id.v_dialog_listview_spline).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			cancelView.setText(cancelText);
		} else {
			cancelView.setVisibility(View.GONE);
			contentView.findViewById(R.id.v_dialog_listview_spline).setVisibility(View.GONE);
		}
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		setContentView(contentView);

		// The dialog becomes visible here, before setData has filled the list.
		show();

		listView.listView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
	}

	private void selectItem(int position) {

		// The list is emptied and refilled so each row redraws with its new checked flag, and the
		// commit keeps the scroll position.
		listView.dataClear();
		if(marketBeans != null) {
			selectedBean = marketBeans.get(position);
			for (int index = 0; index < marketBeans.size(); index++) {
				if (position == index) {
					marketBeans.get(index).checked = true;
				} else {
					marketBeans.get(index).checked = false;
				}
				listView.dataAddTail(MarketBuyItemRowType.class, marketBeans.get(index));
			}
			listView.dataCommit(VLListView.VLListCommitKeepPosition);
		}
		goodsNameView.setText(marketBeans.get(position).goodsName);

        //动态设置listview高度
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Each row gets 46dp, so the list is tall enough to show every row without scrolling; for
		// example 3 beans give 138dp, converted to pixels.
		layoutParams.height = marketBeans.size() * VLDensityUtils.dip2px(46.0F);
		listView.setLayoutParams(layoutParams);
	}

    /**
     * Picks the car or VIP variant of an event from whether the car header is visible; a type
     * other than "confirm", "suc" or "fail" logs nothing.
     */
    private void censusClick(String type) {
        if("confirm".equals(type)){
            if (carLayout.getVisibility() == View.VISIBLE) {
                Utils_CensusBAndU.censusBAndU(context, "market_car_confirm");
            } else {
                Utils_CensusBAndU.censusBAndU(context, "market_VIP_confirm");
            }
        } else if("suc".equals(type)) {
            if (carLayout.getVisibility() == View.VISIBLE) {
                Utils_CensusBAndU.censusBAndU(context, "market_car_suc");
            } else {
                Utils_CensusBAndU.censusBAndU(context, "market_VIP_suc");
            }
        } else if("fail".equals(type)){
            if (carLayout.getVisibility() == View.VISIBLE) {
                Utils_CensusBAndU.censusBAndU(context, "market_car_fail");
            } else {
                Utils_CensusBAndU.censusBAndU(context, "market_VIP_fail");
            }
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_listview_confirm:

            censusClick("confirm");

            //判断是否登录
            if(Xiu8Application.instance().getModel(UserModel.class).getUserInfo() != null){
                //判断余额是否大于商品的价格
                if(Integer.parseInt(Xiu8Application.instance().getModel(UserModel.class).getUserInfo().money) > selectedBean.price){
                    Xiu8Application.instance().getModel(MarketModel.class).buyType(selectedBean.goodsId, type, selectedBean.price, new VLAsyncHandler<Object>(context, 0) {
                        @Override
                        protected void handler(boolean succeed) {
                            // On success the dialog closes; on failure it stays open so the user
                            // can confirm again.
                            if(succeed){
                                censusClick("suc");
                                dismiss();
                            } else {
                                censusClick("fail");
                            }
                        }
                    });
                }else {
                    // Too low a balance closes this dialog and opens a charge dialog in its place.
                    dismiss();
                    Dialog dialog = DialogUtils.createChargeDialog(context);
                    dialog.show();
                }

            }else{
                // No user info means no login, so this dialog closes and a login prompt opens.
                dismiss();
                Dialog dialog = DialogUtils.createLoginDialog(context);
                dialog.show();
            }

			break;
		case R.id.tv_dialog_listview_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setData(List<MarketBean> marketBeans) {
		this.marketBeans = marketBeans;

        if (type.equals("car")) {
            // The logo is taken from the first bean's id, and selectItem does not change it when
            // another item is picked.
            Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class).displayImage(Xiu8ImageUrlUtils.getCarLogo(this.marketBeans.get(0).id), carImageView);
        }

		// Preselects the first item, so a confirm click right after setData buys item 0.
		selectItem(0);
	}

	public interface OnListConfirmClickListener {

		void cancel(Dialog dialog, int position);

		void confirm(Dialog dialog, int position);
	}
}
