/*
 * Full-width, bottom-anchored panel that lists selectable muds and reports taps to a listener.
 * Loading starts in the constructor through dismiss2, which asks MudModel for the list and, on
 * success, passes it to showMuds. showMuds groups the items into pages of up to three width-fitted
 * rows via splitIntoRows, builds one MudFlowLayout per page for the pager, and gives the indicator
 * one dot per page. A tap goes to clickListener with targetUserId, with a confirm step first for
 * gift items.
 */
package com.galnotec.live.room.mud.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.mud.MudFlowLayout;
import com.galnotec.live.room.mud.bean.MudBean;
import com.galnotec.live.room.mud.model.MudModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mud贴士view
 */
public class MudView extends WboDialogParent implements IMudView {
	/* mud pagerview */
	private VLPagerView pagerView;

	/* mud pagerview 指示器 */
	private VLStatedButtonBar indicatorBar;

	/* @name */
	private TextView hintView;

	/**
	 * Horizontal padding of each item text view; the vertical padding is a fixed 15 px.
	 */
	private final static int PADDING = VLResourceUtils.getDimen(R.dimen.dp_5);

	/* mud数据 */
	private View[] pages;

	/* 点击监听器 */
	public IMudClickListener clickListener;

	/* targetUserId */
	private Long targetUserId;

	public MudView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.room_mud_view, null);
		indicatorBar = (VLStatedButtonBar) view.findViewById(R.id.dotBar);
		pagerView = (VLPagerView) view.findViewById(R.id.mubPagerView);
        hintView = (TextView) view.findViewById(R.id.tv_mud_hint);
		bindPagerListener();
		setContentView(view);
		// Starts the first load of the mud list as soon as the view is built.
		dismiss2();
	}

	private void bindPagerListener() {
		// Keeps the indicator dot in step with the page the user swiped to.
		pagerView.setListener(new VLPagerView.VLPageViewListener() {
			@Override
			public void onPageChanged(int index) {
				indicatorBar.setChecked(index);
			}
		});
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window win, boolean isLandscape) {
		lp.width = VLDensityUtils.getScreenWidth();
		lp.gravity = Gravity.BOTTOM;
		win.getDecorView().setPadding(0, 0, 0, 0);
		// The colour literal has no alpha bits, so the window background is fully transparent.
		win.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
		super.applyWindowStyle(lp, win, isLandscape);
	}

	private void showMuds(ArrayList<MudBean> datas) {
		if (datas == null) {
			return;
		}

		ArrayList<ArrayList<MudBean>> rows = splitIntoRows(datas);

		// On an empty list, pages becomes an empty array and the pager and indicator keep their
		// previous content.
		pages = new View[rows.size()];
		int length = rows.size();
		if (length <= 0) return;

		int contentPaddingLR = VLResourceUtils.getDimen(R.dimen.dp_10);
		int itemPaddingLR = VLResourceUtils.getDimen(R.dimen.dp_5);

		int margin = VLDensityUtils.dip2px(30);
		// Shared by every item: the width wraps the text and the height is fixed at 30 dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, margin);

		for (int i = 0; i < length; i++) {
			MudFlowLayout flowLayout = new MudFlowLayout(getContext());
            flowLayout.setPadding(contentPaddingLR, 0, itemPaddingLR, 0);
            List<MudBean> innerList = rows.get(i);
			for (int j = 0; j < innerList.size(); j++) {
				MudBean mudBean = innerList.get(j);
				TextView textView = createMudItem(mudBean, lp);
				flowLayout.addView(textView);
			}
			pages[i] = flowLayout;
		}

		pagerView.setPagers(pages);
		indicatorBar.setStatedButtonBarDelegate(new MudIndicatorDelegate(length));
		indicatorBar.setChecked(0);
	}

	private TextView createMudItem(MudBean mb, LinearLayout.LayoutParams lp) {
		final String mudName = mb.getMudName();
		final String giftName = mb.getGiftName();
		final int mudId = mb.getMudId();
		final int goodsId = mb.getGoodsId();

		TextView textView = new TextView(getContext());
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Brackets the click for the tracing engine; the exit call runs after the listener
				// or the confirm dialog call returns.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (clickListener != null) {
					// 虚拟礼物
					if (goodsId > 0 && UserModel.getInstance().getUserId() != targetUserId) {
						ConfirmDialog confirmDialog = new ConfirmDialog(getContext(),
								VLResourceUtils.getString(R.string.tip),
								"使用 " + mudName + "会送" + giftName + "给对方喔~",
								VLResourceUtils.getString(R.string.mud_dialog_confirm),
								VLResourceUtils.getString(R.string.mud_dialog_close),
								new WBoDialog.OnConfirmClickListener() {
									@Override
									public void onSure(Dialog dialog,
											int which) {
										clickListener.onMudClick(mudId,
												targetUserId);
										dialog.dismiss();
									}

									@Override
									public void onCancel(Dialog dialog,
											int which) {
										dialog.dismiss();
									}
								});
						confirmDialog.show();
					} else {
						clickListener.onMudClick(mudId, targetUserId);
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		textView.setLayoutParams(lp);
		textView.setBackgroundResource(R.drawable.mud_item_bg);
		textView.getPaint().setTextSize(VLResourceUtils.getDimen(R.dimen.sp13));
		// Gift items use a pink text colour, plain items grey.
		if (goodsId > 0) {
			textView.setTextColor(Color.parseColor("#fd6390"));
		} else {
			textView.setTextColor(Color.parseColor("#7c7c7c"));
		}
		textView.setText(mudName);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(PADDING, 15, PADDING, 15);
		textView.setClickable(true);
		return textView;
	}

	@Override
	public void dismiss2() {
		// 查找数据
        MudModel.getInstance().loadMudList(new VLAsyncHandler<List<MudBean>>(null, 0){
            @Override
            protected void onResult(boolean success) {
                if(success){
                    showMuds((ArrayList<MudBean>) getResult());
                } else {
                    // On failure the error message is shown as a toast and the current pages stay.
                    WboToastUtils.show(getErrorMessage());
                }
            }
        });
	}

	@Override
	public void setHintName(String name) {
		// An empty name falls back to the default hint string.
		if (!VLTextUtils.isEmpty(name)) {
			hintView.setText("@" + name);
		} else {
			hintView.setText(VLResourceUtils.getString(R.string.room_mud_hint));
		}
	}

	@Override
	public void setTargetUserId(long userId) {
		targetUserId = userId;
	}

	@Override
	public void setClickListener(IMudClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Greedily packs muds into rows that fit the screen width, then groups every three rows into
	 * one page list. A row's width is the measured text of its names, plus 10 dp of padding per
	 * item, plus a 10 dp gap between items. For example, with 300 px free and 10 px padding and
	 * gap, two 100 px names give 200 + 20 + 10 = 230. A third name gives 300 + 30 + 20 = 350, so
	 * it starts a new row.
	 */
	private ArrayList<ArrayList<MudBean>> splitIntoRows(
			ArrayList<MudBean> muds) {
		String fullMud = "";
		int screenWidth = VLDensityUtils.getScreenWidth();
		int itemPadding = VLResourceUtils.getDimen(R.dimen.dp_10);
		int marketGap = VLResourceUtils.getDimen(R.dimen.dp_10);
		int rightPadding = VLResourceUtils.getDimen(R.dimen.dp_15);
		int startIndex = 0;
		int row = 1;
		int size = muds.size();
		ArrayList<ArrayList<MudBean>> result = new ArrayList<>();
		ArrayList<MudBean> oneRow = new ArrayList<>();

		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(VLResourceUtils.getDimen(R.dimen.sp13));

		for (int i = 0; i < size; i++) {
			MudBean mud = muds.get(i);
			fullMud += mud.getMudName();
			int length = (int) textPaint.measureText(fullMud)
					+ ((i - startIndex + 1) * itemPadding) // item的左右padding
					+ (i - startIndex) * marketGap; // 段之间的margin
			// The i > startIndex test keeps a single name wider than the screen on a row of its
			// own instead of looping forever.
			if (length > screenWidth - rightPadding && i > startIndex) {
				// 当前项放入新的一行重新计算
				startIndex = i;
				// Decrementing i makes the loop measure the same mud again, as the first item of
				// the new row.
				--i;
				// After every third row break the current page is closed, so each page holds at
				// most three rows.
				if (row % 3 == 0) {
					result.add(oneRow);
					oneRow = new ArrayList<>();
				}
				fullMud = "";
				row++;
			} else {
				// The last page is added before its final item, which still ends up in it because
				// the same list object keeps being filled.
				if (i == size - 1) {
					result.add(oneRow);
				}
				oneRow.add(muds.get(i));
			}
		}
		return result;
	}

	@Override
	public void hide() {
		// hide closes the panel, while dismiss2 reloads the data and leaves the panel's visibility
		// as is.
		dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

}
