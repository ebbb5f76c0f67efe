/*
 * Adapts cars for a sticky-header list, where each row holds up to two car cards and belongs to
 * one label section. getView reuses CarCardHolder tags, hides a missing side, and binds each
 * card's logo, name, stock, image, price and buy button; each buy button carries a CarTag.
 * Clicking a buy button creates a ConfirmListViewDialog and asks MarketModel for that car's
 * prices, and CarPriceCallback turns the prices into MarketBean rows for the dialog or dismisses
 * it. getHeaderView and getHeaderId group rows by their label bean.
 */
package com.rensano.android.market;

import com.android.frame.VLAsyncHandler;
import android.widget.Toast;
import java.io.Serializable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.components.ConfirmListViewDialog;
import com.rensano.android.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MarketCarAdapter  extends BaseAdapter implements View.OnClickListener,StickyListHeadersAdapter {
    
    /**
     * 10 dp converted to pixels once at class load; used as the horizontal padding on every buy
     * button.
     */
    private static final int padding = VLDensityUtils.dip2px(10.0f);
	
	/**
	 * This initial list is replaced in the constructor by the caller's list, which is used as
	 * given.
	 */
	private List<MarketCarItemBean> items = new ArrayList<MarketCarItemBean>();
    private LayoutInflater inflater;
    private Context context;
    private Xiu8ImageLoaderModel imageLoader;
    
    public MarketCarAdapter(List<MarketCarItemBean> dataSet, Context context) {
        this.items = dataSet;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	CarCardHolder holder;
        if (view == null) {
            holder = new CarCardHolder();
            // Inflated with the parent but not attached, so the row takes its layout params from
            // the list.
            view = inflater.inflate(R.layout.item_market_car_card, parent, false);
            holder.leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.leftLogo = (ImageView) view.findViewById(R.id.left_car_logo);
            holder.leftName = (TextView) view.findViewById(R.id.left_car_name);
            holder.leftCount = (TextView) view.findViewById(R.id.left_car_count);
            holder.leftImage = (ImageView) view.findViewById(R.id.left_car_image);
            holder.leftPrice = (TextView) view.findViewById(R.id.left_car_price);
            holder.leftBuyButton = (TextView) view.findViewById(R.id.left_car_buy_button);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLogo = (ImageView) view.findViewById(R.id.right_car_logo);
            holder.rightName = (TextView) view.findViewById(R.id.right_car_name);
            holder.rightCount = (TextView) view.findViewById(R.id.right_car_count);
            holder.rightImage = (ImageView) view.findViewById(R.id.right_car_image);
            holder.rightPrice = (TextView) view.findViewById(R.id.right_car_price);
            holder.rightBuyButton = (TextView) view.findViewById(R.id.right_car_buy_button);
            view.setTag(holder);
            
            // This adapter is the single listener for all buy buttons; the car that was tapped is
            // read from the button's tag.
            holder.rightBuyButton.setOnClickListener(this);
            holder.leftBuyButton.setOnClickListener(this);
        }else{
        	holder =  (CarCardHolder) view.getTag();
        }
        
        MarketCarItemBean item = items.get(position);
        MarketCarBean mLeftBean = item.mLeftBean;
        MarketCarBean mRightBean = item.mRightBean;
        
        // A missing side is made INVISIBLE rather than GONE, so it still takes its space. Both
        // branches set visibility because a recycled row may carry the other state.
        if (mLeftBean == null) {
        	holder.leftLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			fillLeftViewValue(holder, mLeftBean);
		}
        
        if (mRightBean == null) {
        	holder.rightLayout.setVisibility(View.INVISIBLE);
		}else {
			holder.rightLayout.setVisibility(View.VISIBLE);
			this.bindRightCard(holder, mRightBean);
		}
		
        return view;
    }

	private void bindRightCard(CarCardHolder holder, MarketCarBean mRightBean) {
		// The logo and image URLs are both built from the car id turned into a string.
		imageLoader.displayImage(Xiu8ImageUrlUtils.getCarLogo(""+mRightBean.id), holder.rightLogo);
        holder.rightName.setText(mRightBean.carName);
        // The stock text reads "剩余" + carNumber + "量"; e.g. 5 gives "剩余5量".
        holder.rightCount.setText("剩余"+mRightBean.carNumber+"量");
        imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(""+mRightBean.id), holder.rightImage);

        // The price is built from three spans at size 13: a gray label, the number in pink
        // (0xfffe49ad) and a gray unit; e.g. price 1000 gives "价格  : 1000秀币" with only "1000" in
        // pink.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder,"价格  : ", 0xff555555,13);
        SpannableStringUtils.addColorText(builder,mRightBean.price+"", 0xfffe49ad,13);
        SpannableStringUtils.addColorText(builder,"秀币", 0xff555555,13);
        holder.rightPrice.setText(builder);
        
        // A fresh tag is set on each bind so that a recycled button points at the car now shown.
        CarTag mCarTag = new CarTag();
        mCarTag.carId = mRightBean.id+"";
        mCarTag.carName = mRightBean.carName;
        holder.rightBuyButton.setTag(mCarTag);

        // A car is buyable only when enableSell is 1 and stock is above 0. Otherwise the button
        // gets another background and stops accepting clicks, while keeping the same text.
        // setClickable runs after setOnClickListener in getView, so it overrides the clickable
        // flag that the listener turned on.
        if (1 == mRightBean.enableSell && mRightBean.carNumber >0) {
        	holder.rightBuyButton.setBackgroundResource(R.drawable.market_bug_select_bg);
    		holder.rightBuyButton.setTextColor(0xffffffff);
    		holder.rightBuyButton.setText("立即购买");
    		holder.rightBuyButton.setClickable(true);
    		holder.rightBuyButton.setPadding(padding, 0, padding, 0);
		}else{
			holder.rightBuyButton.setBackgroundResource(R.drawable.car_market_price);
			holder.rightBuyButton.setTextColor(0xffffffff);
			holder.rightBuyButton.setText("立即购买");
			holder.rightBuyButton.setPadding(padding, 0, padding, 0);
			holder.rightBuyButton.setClickable(false);
		}
	}
    
	/**
	 * 数据填充.
	 * @param mLeftBean
	 *            左边座驾信息
	 */
	public void fillLeftViewValue(CarCardHolder holdre,MarketCarBean mLeftBean) {
		// Binds the left card the same way bindRightCard binds the right one.
		holdre.leftName.setText(mLeftBean.carName);
		imageLoader.displayImage(Xiu8ImageUrlUtils.getCarLogo(""+mLeftBean.id), holdre.leftLogo);
		holdre.leftCount.setText("剩余"+mLeftBean.carNumber+"量");
		imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(""+mLeftBean.id), holdre.leftImage);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableStringUtils.addColorText(builder,"价格  : ", 0xff555555,13);
		SpannableStringUtils.addColorText(builder,mLeftBean.price+"", 0xfffe49ad,13);
		SpannableStringUtils.addColorText(builder,"秀币", 0xff555555,13);

		holdre.leftPrice.setText(builder);

		CarTag mCarTag = new CarTag();
		mCarTag.carId = mLeftBean.id+"";
		mCarTag.carName = mLeftBean.carName;
		holdre.leftBuyButton.setTag(mCarTag);

	    // Uses the same buyable rule as the right card: enableSell equal to 1 and carNumber above
	    // 0.
	    if (1 == mLeftBean.enableSell && mLeftBean.carNumber >0) {
	    	holdre.leftBuyButton.setBackgroundResource(R.drawable.market_bug_select_bg);
	    	holdre.leftBuyButton.setTextColor(0xffffffff);
	    	holdre.leftBuyButton.setText("立即购买");
	    	holdre.leftBuyButton.setPadding(padding, 0, padding, 0);
	    	holdre.leftBuyButton.setClickable(true);
	    }else{
	    	holdre.leftBuyButton.setBackgroundResource(R.drawable.car_market_price);
	    	holdre.leftBuyButton.setTextColor(0xffffffff);
	    	holdre.leftBuyButton.setText("立即购买");
	    	holdre.leftBuyButton.setPadding(padding, 0, padding, 0);
	    	holdre.leftBuyButton.setClickable(false);
	    }
       
	}

	/** 购买座驾. */
	@Override
	public void onClick(View v) {
		// Reports a "market_car" event before the purchase flow starts.
		Utils_CensusBAndU.censusBAndU(context, "market_car");
		
		// Set during binding; only buttons that are clickable, and so buyable, reach this point.
		CarTag carTag = (CarTag) v.getTag();
		// The dialog is created before the prices are known; CarPriceCallback later fills it with
		// rows or dismisses it.
		ConfirmListViewDialog busDialog = new ConfirmListViewDialog(context, "购买确定",
				"确定", "取消", MarketConstants.GOODS_TYPE_CAR);
		MarketModel carModel = Xiu8Application.instance().getModel(MarketModel.class);
		carModel.marketQueryCarPrice(carTag.carId, new CarPriceCallback(this, context, 0, carTag, busDialog));
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			holder = new HeaderHolder();
			// Inflated with no parent.
			convertView = inflater.inflate(R.layout.item_market_car_header, null);
		    holder.titleText = (TextView) convertView.findViewById(R.id.item_market_car_header_title);
		    holder.descText = (TextView) convertView.findViewById(R.id.item_market_car_header_desc);
		    convertView.setTag(holder);
		}else{
			holder = (HeaderHolder) convertView.getTag();
		}
		// Every item needs a non-null mLabelBean, because both the header text and the header id
		// come from it.
		MarketCarLabelBean mLabelBean = items.get(position).mLabelBean;
		holder.titleText.setText(mLabelBean.cName);
		holder.descText.setText(mLabelBean.descp);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows with the same label id share one sticky header, so the rows of one label must sit
		// next to each other in items.
		return items.get(position).mLabelBean.id;
	}

	/** The views of one row's two car cards. */
	static class CarCardHolder {
		RelativeLayout leftLayout;
		ImageView leftLogo;
		TextView leftName;
		TextView leftCount;
		ImageView leftImage;
		TextView leftPrice;
		TextView leftBuyButton;
		RelativeLayout rightLayout;
		ImageView rightLogo;
		TextView rightName;
		TextView rightCount;
		ImageView rightImage;
		TextView rightPrice;
		TextView rightBuyButton;
	}

	/** The car a buy button buys. */
	static class CarTag {
		String carId;
		String carName;
	}

	/** The views of a label's sticky header. */
	static class HeaderHolder {
		TextView titleText;
		TextView descText;
	}

	/**
	 * The car's prices, one row each in the confirm dialog (named after the car, first price
	 * checked); no price tells why.
	 */
	static class CarPriceCallback extends VLAsyncHandler<List<? extends Serializable>> {
		private final MarketCarAdapter adapter;
		private final CarTag carTag;
		private final ConfirmListViewDialog dialog;

		CarPriceCallback(MarketCarAdapter adapter, Context context, int schedulerType, CarTag carTag,
				ConfirmListViewDialog dialog) {
			super(context, schedulerType);
			this.adapter = adapter;
			this.carTag = carTag;
			this.dialog = dialog;
		}

		@Override
		protected void handler(boolean succeed) {
			// Builds one MarketBean per price. On failure or a null result the list stays empty.
			List<MarketBean> beans = new ArrayList<MarketBean>();
			if (succeed && getResult() != null) {
				for (Object item : getResult()) {
					// Assumes each result item is a MarketCarPriceBean.
					MarketCarPriceBean price = (MarketCarPriceBean) item;
					MarketBean bean = new MarketBean();
					bean.id = carTag.carId;
					bean.goodsId = price.goodsId;
					bean.goodsName = carTag.carName;
					// useTime goes into month; MarketBuyItemRowType shows it as days because
					// marketType is "car".
					bean.month = price.useTime;
					bean.price = price.salePrice;
					bean.marketType = MarketConstants.GOODS_TYPE_CAR;
					// Only the first option starts checked; e.g. three prices give true, false,
					// false.
					bean.checked = beans.isEmpty();
					beans.add(bean);
				}
			}
			// An empty list covers both failure and success with no prices. On success it shows
			// the "no quote" text, and on failure it shows the error message.
			if (beans.isEmpty()) {
				dialog.dismiss();
				Toast.makeText(adapter.context, succeed ? "该座驾暂无报价" : getErrorMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			dialog.setData(beans);
		}
	}

    /**
     * Represents one list row: a section label and up to two cars, where a null side is hidden.
     */
    public static class MarketCarItemBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public MarketCarLabelBean mLabelBean;
        public MarketCarBean mLeftBean;
        public MarketCarBean mRightBean;
    }
}
