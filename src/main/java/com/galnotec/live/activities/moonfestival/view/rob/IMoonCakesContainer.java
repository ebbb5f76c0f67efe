/*
 * Contract for a view that lays out cakes from a spree message and reports cake clicks.
 */
package com.galnotec.live.activities.moonfestival.view.rob;

import com.galnotec.live.activities.moonfestival.bean.SpreeMsg;

public interface IMoonCakesContainer {

	public void setCakes(SpreeMsg spree);
	
	public void setOnCakeClickListener(OnCakeClickListener cakeListener);
	
	public interface OnCakeClickListener {
		
		void onCakeClicked(String uid);
	}
}
