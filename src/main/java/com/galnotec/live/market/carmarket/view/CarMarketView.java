/*
 * Vertical LinearLayout that arranges a list of views in a grid of horizontal rows. setNumColumns
 * and setSpacing only store values. setItems copies the list and rebuilds every row, so the column
 * count and spacing must be set before it is called.
 */
package com.galnotec.live.market.carmarket.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.frame.utils.VLDensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CarMarketView extends LinearLayout {

	private int numColumns = 1;
	private int spacing;
	private Context context;
	private List<View> items = new ArrayList<>();

	public CarMarketView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();

	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);

	}

	/**
	 * Builds size / numColumns full rows plus one partial row for any remainder. For example, 10
	 * items in 4 columns give 2 full rows and a third row holding items 8 and 9, because item i
	 * goes to row i / numColumns.
	 */
	private void layoutItems() {
		this.removeAllViews();
		List<LinearLayout> linearLayouts = new ArrayList<>();
		for (int i = 0; i < items.size() / numColumns; i++) {
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			this.addView(linearLayout);
			linearLayouts.add(linearLayout);
		}
		if (items.size() % numColumns > 0) {
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			this.addView(linearLayout);
			linearLayouts.add(linearLayout);
		}
		// Each item gets an equal share of the screen width, for example 1080 / 4 = 270, and its
		// spacing padding comes out of that width.
		int itemWidth = VLDensityUtils.getScreenWidth() / numColumns ;
		for (int i = 0; i < items.size(); i++) {
			LinearLayout ll = linearLayouts.get(i / numColumns);
			// A view can have only one parent, so an item still attached to an earlier row is
			// detached before it is added again.
			if (items.get(i).getParent() instanceof ViewGroup) {
				((ViewGroup) items.get(i).getParent()).removeView(items.get(i));
			}
			ll.addView(items.get(i));
			// Read after addView, which gives a parentless view default layout params.
			ViewGroup.LayoutParams params = items.get(i).getLayoutParams();
			params.width = itemWidth;
			items.get(i).setLayoutParams(params);
			if (i != items.size()) {
				items.get(i).setPadding(spacing, 0, spacing, 0);
			}
			
		}

	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setItems(List<View> list) {
		items.clear();
		items.addAll(list);
		layoutItems();

	}
}
