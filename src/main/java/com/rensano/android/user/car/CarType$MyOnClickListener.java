package com.rensano.android.user.car;

import android.view.View;
import android.widget.ImageView;

import com.rensano.android.R;

/***
		 * 
		 *续费天数选项的单选切换
		 */
		public class CarType$MyOnClickListener implements View.OnClickListener {

			final CarType carType;

			public ImageView mCb[];
			
			public View mView[];

			/**
			 * These must be the same arrays that CarType fills, so that icon changes reach the
			 * dialog on screen.
			 */
			public CarType$MyOnClickListener(CarType carType, ImageView mCb[], View mView[]) {
				this.carType = carType;
				this.mCb = mCb;
				this.mView = mView;
			}

			@Override
			public void onClick(View v) {
				// Tapping the slot that is already selected does nothing. Otherwise the tapped
				// slot is checked, every other slot is unchecked, and selectedIndex follows the
				// tap. A view not in mView unchecks every slot and leaves selectedIndex unchanged.
				if (mView[carType.selectedIndex] != v && mView != null) {
					int length = mView.length;
					int optionIndex = 0;
					for (optionIndex = 0; optionIndex < length; optionIndex++) {
						if (v == mView[optionIndex]) {
							carType.selectedIndex = optionIndex;
							mCb[optionIndex]
									.setImageResource(R.drawable.test_car_choose);
						} else {
							mCb[optionIndex]
									.setImageResource(R.drawable.test_car_unchoose);
						}
					}
				}

			}
		}
