/*
 * Lays out the cards of a round result side by side, overlapping, inside a background container.
 * It can also show an animated hand-type badge at the container's bottom. setBrands builds one
 * PokerView per card on the first call, and on later calls only changes the cards of the views
 * already made. showBrandType puts the badge in place and hideBrandType takes it away; the badge
 * view is inflated once and reused.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.utils.AnimatorsUitls;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.game.bean.BrandBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 押注开结果时，扑克牌显示开奖
 */
public class BrandView extends RelativeLayout {

	private RelativeLayout pokerContainer;
	private View typeView;
	private ImageView typeText;
	private List<View> pokerViews;
	/**
	 * This starting value is replaced in the constructor by a width computed from the screen.
	 */
	private int cardWidth = 42;



	public BrandView(Context context, AttributeSet attr) {
		super(context, attr);
		//根据屏幕宽度计算扑克牌大小
		cardWidth = (VLDensityUtils.getScreenWidth() / 3 - VLDensityUtils.dip2px(4.0f) * 2) / 3;
		pokerContainer = new RelativeLayout(context);
		// The fixed id 1 lets addBrandType align the badge to this container's bottom.
		pokerContainer.setId(1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pokerContainer.setBackgroundResource(R.drawable.game_pokerarea_bg);//item背景
		pokerContainer.setGravity(Gravity.CENTER);
		// Padding is given in pixels, while the left margin below is converted from dp.
		pokerContainer.setPadding(4,4,4,4);
		param.leftMargin = VLDensityUtils.dip2px(2.0f);
		addView(pokerContainer,param);
	}

	public BrandView(Context context) {
		this(context, null);
	}

	public void setBrands(List<BrandBean> brands, int spaceWidth, int backTye) {
		// Once views exist, cards are updated in place and spaceWidth is not used. brands must
		// then hold at least as many entries as there are views.
		if (null != pokerViews) {
			int size = pokerViews.size();
			if (size > 0) {

				for (int i = 0; i < size; i++) {
					BrandBean brand = brands.get(i);//拿到扑克牌信息
					((PokerView)pokerViews.get(i)).setCard(brand.getNumber(), brand.getType());
				}
				return;
			}
		}
		// A null or empty list on the first call builds nothing, so a later call takes this path
		// again.
		if (brands != null) {
			int size = brands.size();
			if (size > 0) {
				pokerViews = new ArrayList<View>(size);
				for (int i = 0; i < size; i++) {
					PokerView pokerView = new PokerView(getContext(),
							spaceWidth);
					BrandBean brand = brands.get(i);

					pokerView.setCard(brand.getNumber(), brand.getType());

					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// Each card moves right by cardWidth less (cardWidth / 7 - 2), so neighbouring
					// cards overlap. With cardWidth 112 the step is 112 - 14 = 98, giving margins
					// 0, 98 and 196.
					int dx = cardWidth * i - ((cardWidth / 7) - 2)*i;
					param.leftMargin = dx;
					pokerContainer.addView(pokerView, param);
					pokerViews.add(pokerView);

				}
				postInvalidate();
			}
		}

	}

	/**
	 * typeView is inflated only once. On later calls it is detached before addBrandType attaches
	 * it again, so at most one badge is in the layout.
	 */
	public void showBrandType(int type, int brandType) {
		if (typeView == null) {
			typeView = LayoutInflater.from(getContext()).inflate(
					R.layout.view_game_brand_type, null);
			addBrandType(type, brandType);
		} else {
			removeView(typeView);
			addBrandType(type, brandType);
		}

	}

	private void addBrandType(int type, int brandType) {

		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(ALIGN_BOTTOM, 1);
		addView(typeView, params);
		View view = typeView.findViewById(R.id.brandtypebg);
		typeText = (ImageView) typeView.findViewById(R.id.brandtypetext);
		//判断游戏类型
		typeText.setImageResource(WboImageUrlUtils.getGameBrandResId(type,
				brandType));

		List<View> animObjects = new ArrayList<View>(2);
		animObjects.add(view);
		animObjects.add(typeText);
		// The badge background and its image both run the pair bounce each time the badge is
		// shown.
		AnimatorsUitls.playPairBounce(animObjects, 100L, 300L);
	}

	/**
	 * The badge view is kept after removal, so the next showBrandType reuses it.
	 */
	public void hideBrandType() {
		if (typeView != null) {
			removeView(typeView);
		}
	}
}
