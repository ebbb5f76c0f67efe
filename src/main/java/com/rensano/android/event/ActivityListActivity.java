/*
 * Screen that lists activities. onCreate sets the layout, obtains the shared ActivityListModel,
 * sets up the title bar and list, and then requests the list, passing an ActivityListHandler built
 * with this activity.
 */
package com.rensano.android.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.frame.VLActivity;
import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;

public class ActivityListActivity extends VLActivity {
	private ActivityListModel model;
	private void initViews() {
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.titlebar);
		Xiu8TitleBar.init(titleBar, "活动中心");
		Xiu8TitleBar.setLeftReturn(titleBar, this);
		
		// A transparent selector and a null divider remove the default press highlight and the
		// separators between rows.
		listView = (VLListView) findViewById(R.id.list);
		listView.listView().setSelector(android.R.color.transparent);
		listView.listView().setDivider(null);
		
	}

	private void loadActivities(){
		model.getActivityList(new ActivityListHandler(this, this, 0));
	}
	public static void startSelf(Context context) {
        Intent intent = new Intent(context, ActivityListActivity.class);
        context.startActivity(intent); 
    }
	VLListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities);
		// The model must be fetched before loadActivities uses it.
		model = getModel(ActivityListModel.class);
		initViews();
		loadActivities();
	}
}
