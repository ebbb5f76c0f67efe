/*
 * Contribution list view for the official rank with its own title row. getAdatpter builds the
 * adapter and stores it in the inherited field that setContrbutionType then uses, and getTitleView
 * inflates the title and keeps its label for setTitleLabelText.
 */
package com.galnotec.live.rank.officialrank.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.rank.roomrank.view.ContributionView;
import com.galnotec.live.rank.roomrank.view.adapter.RoomRankContributionAdapter;
import com.rensano.android.activity.R;

public class OfficialContributionLayout extends ContributionView {

	private TextView titleLabel;

	public OfficialContributionLayout(Context context) {
		super(context);
	}

	public void setContrbutionType(int status) {
		// Uses the inherited adapter field, so getAdatpter must have run first or this throws on
		// null.
		adapter.setBroadMode(status);
	}

	@Override
	public RoomRankContributionAdapter getAdatpter() {
		// Creates a new adapter with argument 1 on each call and also assigns it to the inherited
		// field.
		return adapter = new RoomRankContributionAdapter(1);
	}

	@Override
	public View getTitleView() {
		View view = inflate(getContext(),
				R.layout.room_official_contribution_title, null);
		titleLabel = (TextView) view.findViewById(R.id.label);
		return view;
	}

	public void setTitleLabelText(String label) {
		// titleLabel is set only inside getTitleView, so calling this before then throws on null.
		titleLabel.setText(label);
	}

}
