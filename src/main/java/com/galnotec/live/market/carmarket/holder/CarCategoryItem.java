/*
 * Renders one car-market category as a list row. bindData turns each car of a CateGoryBean into
 * its own card through createCarView and hands the cards to the holder's CarMarketView grid. It
 * then sets the heading to the category tag framed by two dot images. Each card picks its button
 * style and text from the car's sale and renew flags and loads the car image and an optional
 * feature label. A click on a card opens a BuyCarDialog that this item creates once and reuses.
 */
package com.galnotec.live.market.carmarket.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.census.CensusModel;
import com.galnotec.live.adapter.BaseItem;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;
import com.galnotec.live.market.carmarket.bean.StoreCarBean;
import com.galnotec.live.market.carmarket.buycardialog.view.BuyCarDialog;
import com.galnotec.live.market.carmarket.view.CarMarketView;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CarCategoryItem extends BaseItem {

	/**
	 * Created on the first click on a buyable or renewable card, then shared by every card this
	 * item builds, so each item has at most one dialog.
	 */
	private BuyCarDialog buyCarDialog;
	public CarCategoryItem(Context context) {
		super(context);
	}

	@Override
	public void bindData(Object object, BaseHolder holder, int id) {
		CarCategoryHolder carHolder = (CarCategoryHolder) holder;
		// Exact class match: a subclass of CateGoryBean is ignored and the row keeps whatever it
		// showed before.
		if (object.getClass() == CateGoryBean.class) {
			CateGoryBean cateGoryBean = (CateGoryBean) object;
			// Cards are inflated anew on every bind; setItems replaces the grid's previous cards
			// with these.
			List<View> views = new ArrayList<>();
			for (int i = 0; i < cateGoryBean.getCarList().size(); i++) {
				View childView = createCarView(
						cateGoryBean.getCarList().get(i),
						cateGoryBean.getTagName());
				views.add(childView);
			}
			carHolder.carMarketView.setItems(views);
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			// Each single space is covered by a dot image, giving the heading the shape dot,
			// space, tag, space, dot.
			SpannableString spStart = new SpannableString(" ");
			SpannableString spEnd = new SpannableString(" ");
			Drawable drawable = getContext().getResources().getDrawable(
					R.drawable.carmarket_dot);
			// An image span draws the drawable at its bounds, so without them the dot would have
			// zero size; here each dot is 6 by 6 pixels.
			drawable.setBounds(0, 0, 6, 6);
			spStart.setSpan(new VerticalImageSpan(drawable), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spEnd.setSpan(new VerticalImageSpan(drawable), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spannableStringBuilder.append(spStart).append(" ")
					.append(cateGoryBean.getTagName()).append(" ")
					.append(spEnd);
			carHolder.tvContent.setText(spannableStringBuilder);
		}

	}

	@Override
	public BaseHolder createHolder(View v, int id) {
		return new CarCategoryHolder(v);
	}

	@Override
	public int getItemLayout(int id) {
		return R.layout.item_car_categroy;
	}

	class CarCategoryHolder extends BaseHolder {

		CarMarketView carMarketView;
		TextView tvContent;

		public CarCategoryHolder(View itemView) {
			super(itemView);
			carMarketView = (CarMarketView) itemView
					.findViewById(R.id.activity_car_container);
			// Columns and spacing only take effect when setItems lays the cards out, so they are
			// set here, before bindData supplies any cards.
			carMarketView.setNumColumns(4);
			carMarketView.setSpacing(5);
			tvContent = (TextView) itemView.findViewById(R.id.activity_car_tv_content);
		}

	}

	private View createCarView(final StoreCarBean car, String tagName) {
		// Inflated without a parent, so the card has no layout params until CarMarketView adds it
		// to a row and then sets its width.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.carmarket_item, null);

		TextView textCarName = ((TextView) view.findViewById(R.id.carmarket_item_tv_carName));
		ImageView ivContent = ((ImageView) view.findViewById(R.id.carmarket_item_iv_content));
		Button btnBuy = ((Button) view.findViewById(R.id.carmarket_item_btn_buyCar));
		ImageView ivBg = ((ImageView) view.findViewById(R.id.carmarket_item_iv));
		ImageView ivLabel = (ImageView) view.findViewById(R.id.carmarket_lable_iv);
		TextView tvEffect = (TextView) view.findViewById(R.id.carmarket_item_tv_effect);


		// A renewable car that is not on sale gets the yellow style and the renew label. A car
		// that is not renewable and is on sale gets the red style and its price formatted into a
		// string resource. A car that is neither gets the green style and a fixed label. A
		// renewable car on sale keeps the layout's default button and background.
		if (car.getIsRenew() == 1) {
			if (car.getIsSale() == 0) {
				btnBuy.setBackgroundResource(R.drawable.carmarket_item_btn_y);
				ivBg.setBackgroundResource(R.drawable.carmarket_item_bg_y);
				btnBuy.setText("续  费");
			}
		} else {
			if (car.getIsSale() == 1) {
				btnBuy.setBackgroundResource(R.drawable.carmarket_item_btn_r);
				ivBg.setBackgroundResource(R.drawable.carmarket_item_bg_r);
				btnBuy.setText(getContext().getString(R.string.vip_place_item_price , car.getPrice() + ""));
			} else {
				btnBuy.setBackgroundResource(R.drawable.carmarket_item_btn_g);
				ivBg.setBackgroundResource(R.drawable.carmarket_item_bg_g);
				btnBuy.setText("活动获取");
			}
		}
		textCarName.setText(car.getCarName());
		WboImageLoaderModel
				.getInstance()
				.displayImageWithOptions(
						WboImageUrlUtils.getCarUrl(car.getCarId() + ""),
						ivContent,
						WboImageLoaderModel.getInstance().getDefaultOptions());
		
		// Each value becomes its own line, joined with CRLF including after the last; with a null
		// list the effect text keeps the layout's visibility.
		if (car.getValueList() != null) {
			tvEffect.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < car.getValueList().size(); i++) {
				sb.append(car.getValueList().get(i)).append("\r\n");
			}
			tvEffect.setText(sb.toString());
		}
		if (!VLTextUtils.isEmpty(car.getFeature())) {
			ivLabel.setVisibility(View.VISIBLE);
			WboImageLoaderModel
			.getInstance()
			.displayImageWithOptions(
					WboImageUrlUtils.getDomainUrl(car.getFeature()),
					ivLabel,
					WboImageLoaderModel.getInstance().getDefaultOptions());
		} else {
			ivLabel.setVisibility(View.GONE);
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Cards that are neither on sale nor renewable ignore clicks.
				if (car.getIsSale() == 1 || car.getIsRenew() == 1) {//可购买或续费
					if (buyCarDialog == null) {
						buyCarDialog = new BuyCarDialog(getContext(), false);
					}
					// The dialog loads the car by id; a census event is then sent with the car id
					// as one of its values.
					buyCarDialog.loadCar(car.getCarId());
					CensusModel.getInstance().sendTj("23000",
							"23001",
							"/car",
							"",
							car.getCarId() + "",
							"/car");
				} 
				
			}
		});
		return view;
	}

}
