/*
 * Row type for VLListView that shows a banner carousel inside a list. onViewCreate inflates the
 * row and stores a view holder as its tag. onViewUpdate fills that holder with the row's banner
 * list, builds one image page per banner, links the dot bar and the pager both ways and restarts
 * at page 0. Every page image carries the same holder as its tag, so the shared onClick can find
 * the current page and open that banner's detail screen.
 */
package com.rensano.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.utils.VLUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.census.Utils_CensusBAndU;

import java.util.List;

/**
 * 广告列表适配
 */
public class BannerType implements View.OnClickListener,
		VLListView.VLListViewType<BannerType.BannerTypeData> {

	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance()
			.getModel(Xiu8ImageLoaderModel.class);

	/**
	 * 广告点击跳转
	 */
	@Override
	public void onClick(View v) {
		// Reads the holder from the tapped page image. The pager's current position indexes into
		// the banner list that onViewUpdate stored, so a position beyond that list would throw.
		BannerTypeViewHolder bth = (BannerTypeViewHolder) v.getTag();
		int index = bth.pagerView.getPagePosition();
		BannerBean ad = bth.bannerBeans.get(index);
		BannerDetailActivity.startSelf(bth.context, ad.title, ad.url);
		// 统计广告点击
		Utils_CensusBAndU.censusBAndU(bth.context, "activities");
	}

	/**
	 * 广告列表生成
	 */
	@Override
	public View onViewCreate(VLListView listView, int dataPosition,
			LayoutInflater inflate, ViewGroup parent, BannerTypeData data) {
		View v = inflate.inflate(2130903193, parent, false);
		// Only the child views are found here; data binding waits for onViewUpdate.
		BannerTypeViewHolder bth = new BannerTypeViewHolder();
		bth.context = listView.getContext();
		bth.dotBar = (VLStatedButtonBar) v.findViewById(R.id.dot_bar);
		bth.pagerView = (VLPagerView) v.findViewById(R.id.vl_pager);
		v.setTag(bth);
		return v;
	}

	@Override
	public void onViewUpdate(VLListView listView, int dataPosition, View v,
			BannerTypeData data, Object dataState) {
		BannerTypeViewHolder bth = (BannerTypeViewHolder) v.getTag();
		bth.bannerBeans = data.mBannerBeans;
		// Pages are rebuilt on every update, so a recycled row never keeps an earlier list's
		// images.
		ImageView[] pagers = new ImageView[data.mBannerBeans.size()];
		for (int i = 0; i < pagers.length; i++) {
			pagers[i] = new ImageView(bth.context);
			pagers[i].setLayoutParams(VLUtils.paramsGroup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pagers[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			pagers[i].setOnClickListener(this);
			// The holder, not the page itself, is the tag, because onClick casts the tag to
			// BannerTypeViewHolder.
			pagers[i].setTag(bth);
			imageLoader.displayImage(data.mBannerBeans.get(i).img, pagers[i]);
		}
		bth.pagerView.setPagers(pagers);
		bth.dotBar.setStatedButtonBarDelegate(new BannerTypeDotBarDelegate(this, bth.context,bth.pagerView));
		bth.pagerView.setListener(new BannerTypePagerListener(this, bth));
		bth.pagerView.setAutoScroll(5000);
		bth.pagerView.gotoPage(0, false);
		bth.dotBar.setChecked(0);
	}

	/** 行内视图 */
	static final class BannerTypeViewHolder {
		VLStatedButtonBar dotBar;
		VLPagerView pagerView;
		Context context;
		List<BannerBean> bannerBeans;
	}


	/**
	 * Reuses BannerView's dot delegate; the null first argument is never stored by that
	 * constructor.
	 */
	static final class BannerTypeDotBarDelegate extends BannerView.BannerViewDotBarDelegate {
		BannerTypeDotBarDelegate(BannerType type, Context context, VLPagerView pagerView) {
			super(null, context, pagerView);
		}
	}

	/** 翻页时这一行的圆点跟着走 */
	static final class BannerTypePagerListener implements VLPagerView.VLPageViewListener {
		private final BannerTypeViewHolder holder;

		BannerTypePagerListener(BannerType type, BannerTypeViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onPageChanged(int page) {
			holder.dotBar.setChecked(page);
		}
	}

	/**
	 * 广告列表
	 */
	public static class BannerTypeData {
		public List<BannerBean> mBannerBeans;
	}
}
