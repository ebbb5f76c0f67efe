/*
 * Runs the market screen: three tabs (VIP, vehicles, cool numbers) kept in step with a three-page
 * pager. onCreate sets the layout and reads the "id" extra as the starting tab, then initViews
 * wires the title bar, button bar and pager. The button bar delegate moves the pager when a tab is
 * checked, and the page listener checks the tab when the user swipes, so each side drives the
 * other. Callers open the screen with a chosen tab through startSelf.
 */
package com.rensano.android.market;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.ui.VLStatedButtonBar;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

public class MarketActivity extends Xiu8Activity
{
	/**
	 * These are tab indexes. They must match the order of the pages in setPages and the buttons
	 * added in onBind.
	 */
	public static final int ID_VIP = 0;
	public static final int ID_VEHICLE = 1;
	public static final int ID_COOLNUM = 2;

	/**
	 * Used when the starting intent carries no "id" extra.
	 */
	private int initialTab = ID_VIP;
	VLStatedButtonBar buttonBar;
	VLPageFragment pager;

	private void initViews()
	{
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.market_tb_titleBar);
		Xiu8TitleBar.init(titleBar, "商城");
		Xiu8TitleBar.setLeftReturn(titleBar, this);

		buttonBar = (VLStatedButtonBar) findViewById(R.id.market_sbb_top);
		buttonBar.setStatedButtonBarDelegate(new ButtonBarDelegate(this));

		pager = (VLPageFragment) findViewById(R.id.market_pf_list);
		// The page order here must stay the same as the title order in ButtonBarDelegate.onBind,
		// because both sides share one index.
		pager.setPages(new VLFragmentInPager[]{MarketVIPFragment.newInstance(),
				MarketCarFragment.newInstance(), MarketCoolNumFragment.newInstance()});
		pager.setPageChangedListener(new PageChangeListener(this));

		// This is checked last, after the pager and its listener exist, because the delegate's
		// onCheckedChanged calls activity.pager.gotoPage.
		buttonBar.setChecked(initialTab);
	}

	/**
	 * 
	 * @param from  From where start self.
	 * id= ID_VIP,0,VIP
	 * id= ID_VEHICLE,1,VehicleHorse
	 */
	public static final void startSelf(Context from, int id)
	{
		// The "id" extra is read back in onCreate. The value is passed through without a range
		// check.
		Intent intent = new Intent(from, MarketActivity.class);
		intent.putExtra("id", id);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market);

		// Falls back to ID_VIP when the extra is missing.
		initialTab = this.getIntent().getIntExtra("id", ID_VIP);

		initViews();
	}

	/** The three tabs VIP, 座驾, 靓号, in the pages' order; a checked tab shows its page. */
	static class ButtonBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
		private final MarketActivity activity;

		ButtonBarDelegate(MarketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onBind(VLStatedButtonBar bar) {
			// Adds one button per title in page order, so button i selects page i.
			for (String title : new String[] { "VIP", "座驾", "靓号" }) {
				VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(activity);
				button.setStatedButtonDelegate(new TabDelegate(title));
				bar.addButton(button);
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			// The checked button index is used directly as the page index.
			activity.pager.gotoPage(index, true);
		}
	}

	/** A tab: its word, pink when checked. */
	public static class TabDelegate implements VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate {
		private final String title;
		private TextView textView;

		public TabDelegate(String title) {
			this.title = title;
		}

		@Override
		public void onButtonInflate(VLStatedButtonBar.VLStatedButton button, LayoutInflater inflater) {
			// The label is built in code rather than inflated. It is kept in textView so that
			// onStateChanged can recolor it, which means onButtonInflate must run before the first
			// state change.
			textView = new TextView(button.getContext());
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(16);
			textView.setText(title);
			button.addView(textView);
		}

		@Override
		public void onStateChanged(VLStatedButtonBar.VLStatedButton button, VLStatedButtonBar.VLStatedButton.VLButtonState state, int userState) {
			// A checked tab is pink (#ff219c) and any other state is gray (#595857).
			textView.setTextColor(state == VLStatedButtonBar.VLStatedButton.VLButtonState.StateChecked
					? Color.parseColor("#ff219c") : Color.parseColor("#595857"));
		}
	}

	/** A page swiped to checks its tab. */
	static class PageChangeListener implements VLPageFragment.VLPageChangedListener {
		private final MarketActivity activity;

		PageChangeListener(MarketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageChanged(int page) {
			// Keeps the checked tab in step with the page the user swiped to.
			activity.buttonBar.setChecked(page);
		}
	}
}
