/*
 * Standalone banner carousel: a pager of images with a row of dots. setBannerData copies the given
 * list and builds one centre-cropped page per entry. It then links the dot bar and the pager to
 * each other and starts auto-scroll from page 0. A tap on any page opens BannerDetailActivity for
 * the entry at the pager's current position and logs an "activities" click.
 */
package com.rensano.android.main;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.VLApplication;
import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.census.Utils_CensusBAndU;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告栏
 */
public class BannerView extends RelativeLayout implements View.OnClickListener {

	/**
	 * 存放广告集合
	 */
	public List<BannerBean> mBannerBeans = new ArrayList<BannerBean>();

	private Xiu8ImageLoaderModel imageLoader;

	// 广告页
	public VLPagerView mPagerView;
	// 广告小圆点容器
	public VLStatedButtonBar mDotBar;

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public BannerView(Context context) {
		super(context);
		init();
	}

	/**
	 * All three constructors call this, so the pager and dot bar exist before setBannerData can be
	 * used.
	 */
	private void init() {
		imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
		View v = LayoutInflater.from(getContext()).inflate(
				2130903193, this, true);
		mDotBar = (VLStatedButtonBar) v.findViewById(R.id.dot_bar);
		mPagerView = (VLPagerView) v.findViewById(R.id.vl_pager);
	}

	/**
	 * 广告点击
	 */
	@Override
	public void onClick(View e) {
		//广告跳转
		int index = mPagerView.getPagePosition();
		// The index comes from the pager, so it matches mBannerBeans only while the pages were
		// built from that same list.
		BannerBean ad = mBannerBeans.get(index);
		Intent intent = new Intent(getContext(), BannerDetailActivity.class);
		intent.putExtra("title", ad.title);
		intent.putExtra("url", ad.url);
		getContext().startActivity(intent);
		// 统计广告点击
		Utils_CensusBAndU.censusBAndU(getContext(), "activities");
	}

	/**
	 * 填充数据
	 * 
	 * @param banner
	 */
	public void setBannerData(List<BannerBean> banner) {
		// Copies the entries instead of keeping the caller's list. RecommendFragment later clears
		// the list it passed in, and that would otherwise empty this one.
		mBannerBeans.clear();
		mBannerBeans.addAll(banner);
		ImageView[] pagers = new ImageView[mBannerBeans.size()];
		for (int i = 0; i < pagers.length; i++) {
			pagers[i] = new ImageView(getContext());
			pagers[i].setLayoutParams(VLUtils.paramsGroup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pagers[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			pagers[i].setOnClickListener(this);
			imageLoader.displayImage(mBannerBeans.get(i).img, pagers[i]);
		}
		// Pages go in before the dot delegate is set, because the delegate's onBind counts its
		// dots from the pager's adapter.
		mPagerView.setPagers(pagers);
		mDotBar.setStatedButtonBarDelegate(new BannerViewDotBarDelegate(this, getContext(),mPagerView));
		mPagerView.setListener(new BannerViewPagerListener(this));
		mPagerView.setAutoScroll(5000);
		mPagerView.gotoPage(0, false);
		mDotBar.setChecked(0);
	}

	/** 广告小圆点：每页一个，选中的那个高亮；点圆点翻到那一页 */
	static class BannerViewDotBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
		private final Context context;
		private final VLPagerView pagerView;

		/**
		 * The bannerView argument is accepted but not kept.
		 */
		BannerViewDotBarDelegate(BannerView bannerView, Context context, VLPagerView pagerView) {
			this.context = context;
			this.pagerView = pagerView;
		}

		@Override
		public void onBind(VLStatedButtonBar bar) {
			int count = pagerView.getViewPager().getAdapter().getCount();
			for (int i = 0; i < count; i++) {
				VLStatedButtonBar.VLStatedButton dot = new VLStatedButtonBar.VLStatedButton(context);
				dot.setStatedButtonDelegate(new VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate() {
					@Override
					public void onButtonInflate(VLStatedButtonBar.VLStatedButton button, LayoutInflater inflater) {
						// Each dot is an 8 dp square with a quarter of that as side padding. At 2
						// px per dp this gives 16 px, with 4 px left and right.
						int size = VLDensityUtils.dip2px(8);
						button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
						button.setPadding(size / 4, 0, size / 4, 0);
					}

					@Override
					public void onStateChanged(VLStatedButtonBar.VLStatedButton button,
							VLStatedButtonBar.VLStatedButton.VLButtonState state, int userState) {
						// The normal state shows the plain dot; any other state shows the focused
						// dot.
						button.setBackgroundResource(state == VLStatedButtonBar.VLStatedButton.VLButtonState.StateNormal
								? R.drawable.giftpage_dot_normal : R.drawable.giftpage_dot_focus);
					}
				});
				bar.addButton(dot);
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			pagerView.gotoPage(index, true);
		}
	}

	/** 翻页时圆点跟着走 */
	static final class BannerViewPagerListener implements VLPagerView.VLPageViewListener {
		private final BannerView bannerView;

		BannerViewPagerListener(BannerView bannerView) {
			this.bannerView = bannerView;
		}

		@Override
		public void onPageChanged(int page) {
			bannerView.mDotBar.setChecked(page);
		}
	}
}
