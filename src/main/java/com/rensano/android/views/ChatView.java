/*
 * Shows chat messages in two lists, public and private, inside chat_content_view, with one list
 * visible at a time. The constructor seeds the public list through reSet before building a
 * HiAdapter for each list with the logged-in user's id or "0", so reSet must come first. New
 * messages are appended, trimmed to a size cap, handed to the adapter and scrolled into view;
 * setPublic and setPrivate switch visibility and record the choice in isPub.
 */
package com.rensano.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensano.android.R;
import com.rensano.android.adapter.HiAdapter;
import com.rensano.android.bean.User_;
import com.rensano.android.ui.interfaces.onChatViewClick;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatView extends LinearLayout {

	private Context context;

	private List<JSONObject> privateMessages;

	private List<JSONObject> publicMessages;

	private ListView publicListView;

	private ListView privateListView;

	private HiAdapter publicAdapter;

	private HiAdapter privateAdapter;

	private onChatViewClick clickListener;

	private String userId;

	private String hostId;

	/**
	 * 0 while the public list is chosen and 1 for private; getState returns it.
	 */
	public int isPub;

	public ChatView(Context ct,  String hostId,onChatViewClick l) {
		super(ct);
		context= ct;
		reSet();
		User_ user=SaveUserInfoUtils.isUserLogin(context);
		if (null==user) {
			publicAdapter=new HiAdapter(publicMessages,"0",ct, l,hostId);
			privateAdapter=new HiAdapter(privateMessages,"0",ct, l,hostId);
		}else {
			publicAdapter=new HiAdapter(publicMessages,user.getUser_id(),ct, l,hostId);
			privateAdapter=new HiAdapter(privateMessages,user.getUser_id(),ct, l,hostId);
			this.userId=user.getUser_id();
		}
		isPub=0;
		this.clickListener=l;
		this.hostId=hostId;
		initListViews();
	}

	private void initListViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.chat_content_view, null);
		addView(view);
		publicListView = (ListView) view.findViewById(R.id.lv_0);
		publicListView.setAdapter(publicAdapter);

		privateListView = (ListView) view.findViewById(R.id.lv_1);
		privateListView.setAdapter(privateAdapter);
	}

	public void ScrollToBottom() {
		publicListView.setSelection(publicListView.getBottom());
		privateListView.setSelection(privateListView.getBottom());
	}

	public void addPrivateMessage(JSONObject obj) {
		privateMessages.add(obj);
		// Keeps the newest 50: the oldest entry is dropped when a 51st arrives.
		if (privateMessages.size() > 50) {
			privateMessages.remove(0);
		}
		privateAdapter.refreshNewInfo(privateMessages);
		privateListView.setSelection(privateListView.getBottom());
	}

	public void addPublicMessage(JSONObject obj) {
		publicMessages.add(obj);
		if (publicMessages.size() > 100) {
			// Removes index 3 rather than the oldest entry, so the first three entries, including
			// the two greetings from reSet, stay; e.g. the 101st message drops the fourth entry.
			publicMessages.remove(3);
		}
		publicAdapter.refreshNewInfo(publicMessages);
		publicListView.setSelection(publicListView.getBottom());
	}
	
	public int getState(){
		return isPub;
	}

	public void reSet() {
		// New lists replace the old ones, and the public list starts with two entries under the
		// key "xiu".
		this.publicMessages = new ArrayList<JSONObject>();
		this.privateMessages = new ArrayList<JSONObject>();
		JSONObject object = new JSONObject();
		try {
			object.put("xiu", "[DemoLive]欢迎来到DemoLive");
			publicMessages.add(object);
			JSONObject obj = new JSONObject();
			obj.put("xiu", "[DemoLive]请文明发言");
			publicMessages.add(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void reSetHostId(String hostId) {
		this.hostId = hostId;
		// The public adapter is rebuilt with the new host id and user id "0".
		publicAdapter=new HiAdapter(publicMessages,"0",context, clickListener,hostId);
		publicListView.setAdapter(publicAdapter);
	}

	public void reSetUserId(String userId) {
		this.userId = userId;
		// The private adapter is rebuilt with the given user id and the current host id.
		privateAdapter=new HiAdapter(privateMessages,userId,context, clickListener,hostId);
		privateListView.setAdapter(privateAdapter);
	}

	public void setPrivate() {
		// Visibility changes only if the private list was hidden, but isPub is set either way.
		if(privateListView.getVisibility()==View.GONE){
			privateListView.setVisibility(View.VISIBLE);
			publicListView.setVisibility(View.GONE);
		}
		isPub=1;
	}

	public void setPublic() {
		if(publicListView.getVisibility()==View.GONE){
			publicListView.setVisibility(View.VISIBLE);
			privateListView.setVisibility(View.GONE);
		}
		isPub=0;
	}

}
