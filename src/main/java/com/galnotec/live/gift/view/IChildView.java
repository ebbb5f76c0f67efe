/*
 * Groups the callbacks for a tapped gift item, a tapped bag item, and a request to refresh the
 * bag.
 */
package com.galnotec.live.gift.view;

public interface IChildView {
	public static interface OnGiftItemClickListener{
        public void onGiftItemClick(GiftChildView.CurrentSeleteData data);
    }

	public static interface OnBagItemClickListener{
      public void onBagItemClick(BagChildView.CurrentSeleteBagData data);
	}

	public static interface OnBagRefreshListener{
		public void onBagRefresh();
	}
}
