package com.rensano.android.rank;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one host row. onViewCreate caches them in the row's tag, and onViewUpdate reads them
 * back.
 */
public class RankHostRowType$ViewHolder {
	RelativeLayout rootLayout;
	ImageView rankIcon;
	ImageView headImage;
	TextView nickText;
	ImageView levelIcon;
	TextView roomNumberText;
	final RankHostRowType rowType;

	public RankHostRowType$ViewHolder(RankHostRowType rankHostRowType) {
		rowType = rankHostRowType;
	}
}
