/*
 * Builds a fixed-size dialog that lists every user's moon gift result, with a summary of the
 * current user's own result above the list. The constructor first moves the user's entry to the
 * front of the caller's list and records it. It then builds the views, whose title and content
 * depend on whether such an entry was found. The same reordered list then backs the MoonAdapter
 * rows. show, dismiss and isShowing are not declared here, so they come from WboDialogParent or
 * its ancestors.
 */
package com.galnotec.live.activities.moonfestival.view.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.activities.moonfestival.bean.MoonResultBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

public class MoonGiftResultDialog extends WboDialogParent implements IResultDialog{

	private TextView titleView;
	private TextView contentView;
	private TextView introView;
	private ListView resultList;
	
	private MoonResultBean myResult;
	private List<MoonResultBean> results;
	
	public MoonGiftResultDialog(Context context,List<MoonResultBean> results) {
		super(context);
		this.results = results;
		highlightSelf(results);
		initView(context);
	}
	
	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp,Window window, boolean hasTransparentBackgroundDrawable) {
		super.applyWindowStyle(lp, window, hasTransparentBackgroundDrawable);
		// Both sizes are given in dp and converted to pixels, so the dialog is 280 by 440 dp at
		// any screen density.
		window.setLayout(VLDensityUtils.dip2px(280), VLDensityUtils.dip2px(440));
	}

	/**
	 * Moves the current user's result to the top of the list.
	 */
	private void highlightSelf(List<MoonResultBean> results){
		
		// The list is changed in place, so the caller's list is reordered too. The break right
		// after the move ends the loop before the iterator sees the changed list.
		long myId = UserModel.getInstance().getUserId();
		for (MoonResultBean result : results) {
			if (result.getUserId() == myId) {
				results.remove(result);
				results.add(0, result);
				this.myResult = result;
				break;
			}
		}
		
	}
	
	private void initView(Context context) {
		if (context != null) {
			View dialogView = LayoutInflater.from(context).inflate(R.layout.moon_gift_result_dialog, null);
			titleView = (TextView) dialogView.findViewById(R.id.result_title);
			contentView = (TextView) dialogView.findViewById(R.id.result_content);
			resultList = (ListView) dialogView.findViewById(R.id.moon_result_list);
			introView = (TextView) dialogView.findViewById(R.id.intro_str);
			// With no entry for the current user, only the title shows, holding the empty-result
			// text.
			if (myResult == null){
				titleView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				titleView.setText(R.string.moon_giftbox_result_empty);
			} else {
				titleView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.VISIBLE);
				titleView.setText(context.getString(R.string.moon_giftbox_num)
						+ myResult.getGiftCount() + context.getString(R.string.moon_giftbox_num1));
				contentView.setText(context.getString(R.string.moon_giftbox_include) 
						+ myResult.getAmount()  + context.getString(R.string.moon_giftbox_xiub)
						+ myResult.getCount() + context.getString(R.string.moon_giftbox_moon));
			}
			
			resultList.setAdapter(new MoonAdapter(context, results));
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			setContentView(dialogView);
		}
	}

	@Override
	public void setIntroClickListener(View.OnClickListener listener) {
		introView.setOnClickListener(listener);
	}

}
