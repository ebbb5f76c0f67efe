/*
 * Builds a share button from its own layout, holding an image icon and a hint label that it
 * exposes through IShareViewIcon. setClickable from the interface is met by the View.setClickable
 * method inherited from RelativeLayout.
 */
package com.galnotec.live.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLSharePreferenceUtils;
import com.galnotec.live.app.WboApplication;
import com.rensano.android.activity.R;

public class ShareIcon extends RelativeLayout implements IShareViewIcon {
	private ImageView icon;
	private TextView hintText;
	public ShareIcon(Context context) {
		this(context,null);
	}

	public ShareIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context){
		// Passing this as the root attaches the inflated layout as children of this
		// RelativeLayout, so the lookups below search inside it.
		View view = View.inflate(context, R.layout.room_bottom_share_icon_view, this);
		icon = (ImageView) view.findViewById(R.id.shareImageBtn);
		hintText = (TextView) view.findViewById(R.id.share_hint_text);
	}

	@Override
	public void setHintVisible(boolean isGone) {
		if(isGone){
			hintText.setVisibility(View.GONE);
		}else{
			// The hint is shown only while this stored flag, read with a default of false, is
			// unset; once the flag is true, the hint stays hidden even when isGone is false.
			boolean isHasShowHideText=VLSharePreferenceUtils.getBoolean(WboApplication.getInstance().getApplicationContext(),"share_h5_key_name", "share_h5_key_name", false, 0);
			if(isHasShowHideText){
				hintText.setVisibility(View.GONE);
			}else{
				hintText.setVisibility(View.VISIBLE);
			}
		}
	}


	@Override
	public void setOrientationStyle(int shareResId) {
		// The int is used as a drawable resource id for the icon, not as a gravity value.
		icon.setImageResource(shareResId);
	}

	@Override
	public void setOnClick(OnClickListener listener){
		// Only the icon receives clicks; the hint label is never wired.
		icon.setOnClickListener(listener);
	}

}
