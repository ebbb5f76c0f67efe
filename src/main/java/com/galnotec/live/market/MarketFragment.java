/*
 * Market tab with a title and two entry buttons, one opening the VIP page and one the car market;
 * each click also sends a tracking event through CensusModel. Views are looked up and listeners
 * bound in onCreateView, before onShow can touch vipTips. Each time the tab is shown, the tips
 * badge appears only for a noble user whose cached gift flag is true. The hosting HomeActivity is
 * then asked to refresh its tab tips.
 */
package com.galnotec.live.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.census.CensusModel;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.market.carmarket.view.CarMarketActivity;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboCacheManager;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

@NBSInstrumented
public class MarketFragment extends WboFragment implements View.OnClickListener {

	private CommonTitleView titleView;
	private Button vipButton;
	private Button carButton;
	private ImageView vipTips;

	public static MarketFragment newInstance() {
		return new MarketFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_market, container, false);
		bindViews(view);
		bindClickListeners();
		return view;
	}

	@Override
	public void onShow() {
		super.onShow();
		updateVipTips();
	}

	private void updateVipTips() {
		// With no user loaded, this does nothing, leaving the badge and the tab tips unchanged.
		if (UserModel.getInstance().getUser() != null) {
			boolean isNoble = UserModel.getInstance().getUser().isNoble();
			boolean isGetGift = WboCacheManager.getInstance().getBoolean(
					"key_noble_get_gift");
			// Both conditions must hold. For example, a noble user whose cached flag is false gets
			// GONE.
			vipTips.setVisibility(isNoble && isGetGift ? View.VISIBLE
					: View.GONE);
			// The type check lets this fragment sit in another activity without a failed cast; the
			// tab tips are refreshed only under HomeActivity.
			if (getActivity() instanceof HomeActivity) {
				((HomeActivity) getActivity()).updateTabTips();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void bindViews(View view) {
		vipButton = (Button) view.findViewById(R.id.market_imagebtn_vip);
		carButton = (Button) view.findViewById(R.id.market_imagebtn_car);
		titleView = (CommonTitleView) view.findViewById(R.id.titleView);
		vipTips = (ImageView) view.findViewById(R.id.vip_tips);

		titleView.setTitle(R.string.home_store);
	}

	private void bindClickListeners() {
        vipButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		// The trace enter and exit calls wrap the whole switch, so every click is recorded, even
		// one whose id matches no case.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
            case R.id.market_imagebtn_vip:
                VIPActivity.start(getActivity(), false);
                // The second code tells this event apart from the car event (13003). This call
                // also passes "openId" where the car event passes an empty string.
                CensusModel.getInstance().sendTj("13000",
                        "13004", "/mail",
                        "", "openId", "/vip");
                break;
            case R.id.market_imagebtn_car:
                CarMarketActivity.start(getActivity());
				CensusModel.getInstance().sendTj("13000",
						"13003", "/mail",
						"", "", "/car");
                break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public CommonTitleView getTitleView() {
		return titleView;
	}
}
