/*
 * Shows a dialog-sized window listing the top senders of one gift for one week, or an empty
 * message when there is nothing to list. onCreate reads the kind, room, gift, name and week from
 * the intent, sizes the window and lets initViews decide. A "user" request with room 0 goes
 * straight to the empty view; other "user" and all "room" requests ask RankModel for the data. The
 * answer reaches RankGiftTopFiveHandler, which stores it in topFiveList, clears the list view and
 * calls showTopFiveData, which resizes the window and fills or hides the list.
 */
package com.rensano.android.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLActivity;
import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

import java.util.Collections;
import java.util.List;

/**
 * Description : 礼物排行前5人的弹窗
 * 
 */
public class RankGiftTopFiveActivity extends VLActivity {
	
	private ImageView closeButton;
	private TextView titleText;
	private VLListView listView;
	private TextView emptyView;
	private String  type;   // user,room
	private int roomId;
	private RankModel rankModel;
	/**
	 * Package-private so the nested handler can overwrite it; null means the request failed.
	 */
	List<RankTopFiveBean>topFiveList ;
	private int goodId;
	private String goodName;
	private int week;
	
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(2130903065);
		// Starts at the small size; showTopFiveData enlarges it only once rows exist.
		this.setWindowSize(0.9, 0.3);
		
		Intent i = getIntent();
		type = i.getStringExtra("type");
		roomId = i.getIntExtra("roomId", 0);
		goodId = i.getIntExtra("goodId", 0);
		goodName = i.getStringExtra("goodName");
		// Missing int extras fall back to 0, so a missing roomId leads to the empty state for
		// "user" requests.
		week = i.getIntExtra("week", 0);
		
		rankModel = this.getModel(RankModel.class);
		this.initViews();
		this.bindListeners();
	}
	
	private void initViews() {
		closeButton = (ImageView) this.findViewById(R.id.activity_rank_gift_top_five_close);
		titleText = (TextView) this.findViewById(R.id.activity_rank_gift_top_five_title);
		listView = (VLListView) this.findViewById(R.id.activity_rank_gift_top_five_listview);
		emptyView = (TextView) this.findViewById(R.id.activity_rank_gift_top_five_empty);
		
		listView.listView().setDivider(null);
		listView.listView().setSelector(android.R.color.transparent);
		
		//标题显示
		titleText.setText(goodName);
		
		// A type that is neither "user" nor "room" loads nothing and keeps the window at 0.9 by
		// 0.3 of the screen.
		if("user".equals(type)){
			if(roomId == 0){
				setWindowSize(0.9,0.3);
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}else{
				loadTopFiveData();
			}
		}else if("room".equals(type)){
			loadTopFiveData();	
		}
	}
	
	private void setWindowSize(double widthPercent,double heightPercent){
		Window win = this.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = win.getAttributes();
		// Sizes are fractions of the screen and the cast truncates, e.g. 1080 wide times 0.9 gives
		// 972 px, and 1366 high times 0.55 gives 751.3, stored as 751.
		params.width = (int) (VLDensityUtils.getScreenWidth() * widthPercent);
		params.height = (int) (VLDensityUtils.getScreenHeight() * heightPercent);
		win.setAttributes(params);
	}
	
	private void bindListeners() {
		closeButton.setOnClickListener(closeClickListener);
	}
	
	private void loadTopFiveData(){
		// The list returned here is what the model holds right after the call; the handler later
		// replaces it with the parsed answer before anything is drawn.
		topFiveList = rankModel.getRankTopFiveData(new RankGiftTopFiveHandler(this, null, 0), roomId, goodId, week);
	}
	
	final void showTopFiveData(){
		if (topFiveList != null && topFiveList.size() > 0) {
			//修改前两个数字控制弹窗大小
			setWindowSize(0.9,0.55);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// 倒序显示
			Collections.reverse(topFiveList);
			for(int i=0;i<topFiveList.size();i++){
				listView.dataAddTail(RankTopFiveRowType.class, topFiveList.get(i));
			}
			listView.dataCommit(VLListView.VLListCommitKeepPosition);
		} else{
			setWindowSize(0.9,0.3);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}


	/** 前五名到达后显示（没有数据时显示空） */
	static final class RankGiftTopFiveHandler extends VLAsyncHandler<List<RankTopFiveBean>> {
		private final RankGiftTopFiveActivity activity;

		RankGiftTopFiveHandler(RankGiftTopFiveActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handle(boolean success) {
			// On failure the field becomes null, which sends showTopFiveData to the empty branch.
			activity.topFiveList = success ? getParam() : null;
			// Clearing before the refill keeps rows from piling up if the handler runs more than
			// once.
			activity.listView.dataClear();
			activity.showTopFiveData();
		}
	}
}
