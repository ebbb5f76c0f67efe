/*
 * Adapter item that shows one guard purchase option row from a GuardGoods record. createHolder
 * looks up the row's three views once, and bindData later writes the selection state, day count
 * and price into them.
 */
package com.galnotec.live.market.guard.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.adapter.BaseItem;
import com.galnotec.live.market.guard.bean.GuardGoods;
import com.rensano.android.activity.R;

public class BuyGuardItem extends BaseItem
{
	public BuyGuardItem(Context context)
	{
		super(context);
	}

	@Override
	public void bindData(Object object, BaseHolder holder, int position)
	{
		BuyGuardHolder buyHolder = (BuyGuardHolder) holder;
		// The class comparison is exact, so a GuardGoods subclass or any other object leaves the
		// holder's views untouched.
		if (object.getClass() == GuardGoods.class)
		{
			GuardGoods record = (GuardGoods) object;
			// The check mark is an ImageView, so selection is shown through its selected state
			// rather than a checked flag.
			buyHolder.checkBox.setSelected(record.isSelect());
			// Numbers are joined to localized unit strings, so a day value of 30 shows as "30"
			// followed by the car_day text.
			buyHolder.dayText.setText(record.getDay()
					+ getContext().getString(R.string.car_day));
			buyHolder.priceText.setText(record.getPrice()
					+ getContext().getString(R.string.xiubi_xiuzuan));
		}
	}

	@Override
	public BaseHolder createHolder(View layout, int position)
	{
		return new BuyGuardHolder(layout);
	}

	@Override
	public int getItemLayout(int position)
	{
		return R.layout.guard_type_item;
	}

	class BuyGuardHolder extends BaseHolder
	{
		ImageView checkBox;
		TextView priceText;
		TextView dayText;

		public BuyGuardHolder(View view)
		{
			super(view);
			checkBox = (ImageView) view.findViewById(R.id.guardTypeBox);
			priceText = (TextView) view.findViewById(R.id.guardTypeDesc);
			dayText = (TextView) view.findViewById(R.id.guardTypeDay);
		}
	}
}
