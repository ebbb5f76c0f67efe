/*
 * Adapts cool numbers on sale for a list. getView reuses a CoolNumHolder tag, shows the number and
 * price, and gives each buy button a listener for that row's bean. The listener shows a login
 * dialog when no user info is loaded, and a confirm dialog otherwise. Confirming calls
 * MarketModel.buyType and, on success, the optional RefreshDateListener so the owner can reload.
 * setListDate swaps the list without calling notifyDataSetChanged itself.
 */
package com.rensano.android.market;

import android.app.Dialog;
import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.dialog.Xiu8Dialog;
import com.rensano.android.user.UserModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensano.android.R;

import java.util.List;

public class MarketCoolNumAdapter extends BaseAdapter
{

	private List<MarketCollNumberBean> items;
	Context context;
	int mode;
	RefreshDateListener refreshListener;

	public MarketCoolNumAdapter(Context context, List<MarketCollNumberBean> items, int mode)
	{
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	private void bindHolder(CoolNumHolder coolNumHolder, MarketCollNumberBean marketCollNumberBean)
	{
		// The price text is "秀币:" followed by moneySale; e.g. 520 gives "秀币:520".
		coolNumHolder.priceText.setText("秀币:" + marketCollNumberBean.moneySale);
		coolNumHolder.numberText.setText(marketCollNumberBean.numberId + "");
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent)
	{
		MarketCollNumberBean marketCollNumberBean = items.get(position);
		CoolNumHolder coolNumHolder;
		if (contentView == null)
		{
			// Inflated with no parent.
			contentView = LayoutInflater.from(context).inflate(R.layout.list_item_coolnum, null);
			coolNumHolder = new CoolNumHolder();
			coolNumHolder.buyButton = (TextView) contentView.findViewById(R.id.item_coll_buy);
			coolNumHolder.priceText = (TextView) contentView.findViewById(R.id.item_coll_price);
			coolNumHolder.numberText = (TextView) contentView.findViewById(R.id.item_coll_number);
			contentView.setTag(coolNumHolder);
		}
		else
			coolNumHolder = (CoolNumHolder) contentView.getTag();
		bindHolder(coolNumHolder, marketCollNumberBean);
		// A new listener is created on each bind so that a recycled button buys the number now
		// shown.
		coolNumHolder.buyButton.setOnClickListener(new CoolNumClickListener(this, marketCollNumberBean));

		return contentView;
	}

	/**更新靓号列表数据
	 * @param coolNumberList*/
	public void setListDate(List<MarketCollNumberBean> coolNumberList)
	{
		// Replaces the list reference only; the view refreshes after notifyDataSetChanged is
		// called.
		this.items = coolNumberList;
	}

	/**设置关于刷新数据的回调
	 * @param refreshDateListener*/
	public void setRefreshListener(RefreshDateListener refreshDateListener)
	{
		this.refreshListener = refreshDateListener;
	}
	
	public static final int FROM_MARKET_COOL_NUM = 0;
	public static final int FROM_MY_COOL_NUM = 1;

	/** The views of one number. */
	static class CoolNumHolder {
		TextView buyButton;
		TextView priceText;
		TextView numberText;
	}

	/**
	 * Buys the number after the user confirms it (logged out, the login dialog instead); a bought
	 * number has the list reloaded.
	 */
	static class CoolNumClickListener implements View.OnClickListener, Xiu8Dialog.OnConfirmClickListener {
		private final MarketCoolNumAdapter adapter;
		private final MarketCollNumberBean bean;

		CoolNumClickListener(MarketCoolNumAdapter adapter, MarketCollNumberBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// Null user info is treated as logged out, so the login dialog is shown instead of the
			// purchase.
			if (Xiu8Application.instance().getModel(UserModel.class).getUserInfo() == null) {
				DialogUtils.createLoginDialog(adapter.context).show();
				return;
			}
			DialogUtils.createConfirmDialog(adapter.context, "购买确认",
					"靓号：" + bean.numberId + "\n消费：" + bean.moneySale + "秀币", "确定", "取消", this).show();
		}

		@Override
		public void confirm(Dialog dialog, int id) {
			dialog.dismiss();
			// The number is sent as a string and the price is narrowed from long to int; e.g.
			// numberId 888888 is sent as "888888".
			Xiu8Application.instance().getModel(MarketModel.class).buyType(String.valueOf(bean.numberId),
					MarketConstants.GOODS_TYPE_COOLNUMBER, (int) bean.moneySale,
					new VLAsyncHandler<Object>(adapter.context, 0) {
						@Override
						protected void handler(boolean succeed) {
							Toast.makeText(adapter.context, succeed ? "购买成功" : getErrorMessage(), Toast.LENGTH_SHORT).show();
							// The refresh runs only after a successful purchase and only if a
							// listener has been set.
							if (succeed && adapter.refreshListener != null) {
								adapter.refreshListener.refresh();
							}
						}
					});
		}

		@Override
		public void cancel(Dialog dialog, int id) {
			// Cancelling only closes the dialog; nothing is bought.
			dialog.dismiss();
		}
	}

	/**
	 * Implemented by the list's owner to reload numbers after a purchase.
	 */
	public interface RefreshDateListener
	{
		public void refresh();
	}
}
