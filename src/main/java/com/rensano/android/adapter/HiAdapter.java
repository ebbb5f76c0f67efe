/*
 * Renders chat-room messages, each a JSONObject, as list rows. getView picks a layout from the
 * message keys (xiu, welcome, or the fc type c, l or g) and builds the row by appending pieces in
 * order to a ChatMeaaageView: level icons, coloured user names, plain text and images. For chat
 * text, getPosition finds emoticon codes so that getView can interleave text slices with emoticon
 * bitmaps. userId and hostId decide the wording of whispers and gifts, and can be changed later
 * through the reSet methods.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.bean.RoomUser;
import com.rensano.android.ui.interfaces.onChatViewClick;
import com.rensano.android.utils.DecodeUtils;
import com.rensano.android.utils.DrawableResourceUtils;
import com.rensano.android.views.ChatMeaaageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HiAdapter extends BaseAdapter {
	private List<JSONObject> messages;
	private String userId;
	private String hostId;
	private Context context;
	private LayoutInflater inflater;
	private SimpleDateFormat timeFormat;
	private int defaultTextColor;
	private int nameTextColor;
	private int emojiSize;
	private int iconSize;
	public View cView;
	onChatViewClick chatClickListener;
	/**
	 * One listener instance is shared by every view that setonClickListener tags with a RoomUser.
	 */
	private View.OnClickListener clickListener = new UserClickListener(this);
	
	private int emotionIndex; //index at /1:
	private int textLength; //length of content

	public HiAdapter(List<JSONObject> messages,String userId,Context context,
			onChatViewClick chatClickListener,String hostId){
		this.messages=messages;
		this.userId=userId;
		this.context=context;
		inflater=LayoutInflater.from(this.context);
		emojiSize=(int) this.context.getResources().getDimension(R.dimen.emoij);
		iconSize=(int)this.context.getResources().getDimension(R.dimen.iconsize);
		this.hostId = hostId;
		this.chatClickListener=chatClickListener;
		timeFormat=new SimpleDateFormat("hh:mm");
		defaultTextColor=this.context.getResources().getColor(R.color.black);
		nameTextColor=this.context.getResources().getColor(R.color.purple_666BE3);
	}
	
	/**
	 * Maps full-width characters to their half-width forms. The ideographic space 12288 becomes a
	 * plain space, and characters 65281 to 65374 are shifted down by 65248 into 33 to 126, so the
	 * full-width exclamation mark 65281 becomes '!' (33). Every other character is kept as it is.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	
	/**
	 * Each string becomes its own text piece in the default colour at size 12, appended after
	 * whatever the view already holds.
	 */
	private void appendText(View itemView, String...contents){
		ChatMeaaageView view=(ChatMeaaageView) itemView;
		for(String content:contents){
			view.addTextView(content, defaultTextColor, 12);
		}
	}
	
	
	//AppendUserName
	private void appendUserName(View itemView,String content, String content_uid){
		// Wraps the name and uid in a RoomUser so the name piece carries the user's identity; the
		// piece is drawn in nameTextColor.
		ChatMeaaageView view=(ChatMeaaageView) itemView;
		RoomUser user = new RoomUser();
		user.setUid(content_uid);
		user.setUnn(content);
		view.addTextView(user, nameTextColor, 12);
	}
	
	/**
	 * Looks up the nested object under fuo_ruo ("fuo" or "ruo"). If it has no "ulv" key, nothing
	 * is added, but a missing nested object throws JSONException, which getView catches. The icon
	 * is sized emojiSize*3 by emojiSize.
	 */
	private void appendLevelIcon(View itemView,JSONObject json_object_item, String fuo_ruo) throws JSONException{
		ChatMeaaageView view=(ChatMeaaageView) itemView;
		if (json_object_item.getJSONObject(fuo_ruo).has("ulv")){
			view.addUnSpecifiedIamgeView(getBitmap(json_object_item.getJSONObject(fuo_ruo).getString("ulv")), emojiSize*3, emojiSize);
		}
	}
	
	/**
	 * "tk" must hold a decimal number. A non-numeric value throws NumberFormatException, which
	 * getView's JSONException handler does not catch.
	 */
	private void bindTime(ChatViewHolder holder,JSONObject json_object_item) throws JSONException{
		if (json_object_item.has("tk")){
			holder.timeView.setText(DecodeUtils.decodeTimestamp(Long.parseLong(json_object_item.getString("tk"))));
		}
	}
	
	/**
	 * Resolves a level string to a drawable resource id through
	 * DrawableResourceUtils.getWealthLevel and converts that drawable to a Bitmap.
	 */
	public Bitmap getBitmap(String id){
		Resources  res =context.getResources();
		int identifier = DrawableResourceUtils.getWealthLevel(id);
		Drawable drawable = res.getDrawable(identifier);
		return DecodeUtils.drawableToBitmap(drawable);
	}
	
	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/** finds the emoticon codes "/1:" in the text with their start, end and drawable **/
	public List<JSONObject> getPosition(String str){
		// The scan works on a shrinking copy: after each match, data is cut to the text past the
		// code. indexF and indexTo are therefore relative to the cut text, and the second loop
		// turns them into positions in str.
		List<JSONObject> arrays=null;
		if (str.contains("/1:")) {
			String data=str;
			int from=0;
			arrays=new ArrayList<JSONObject>();
			// The counter caps rounds without a match at 60, and each match resets it to 0. A
			// round that finds an unknown code moves from past the "/1:", so the next search skips
			// that marker.
			for (int i = 0; i < 60; i++) {
				try {
					emotionIndex = data.indexOf("/1:", from);
					textLength = data.length();
					if (emotionIndex>=0 && textLength>=emotionIndex+4) {
						// Codes are tried shortest first: one character after "/1:", then two,
						// then three. The first length that getEmotionId maps to a non-zero
						// drawable wins.
						int dr = DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+4));
						from=emotionIndex+3;
						if (dr != 0) {
							JSONObject object=new JSONObject();
							object.put("indexF", emotionIndex);
							object.put("indexTo", emotionIndex+4);
							object.put("position", DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+4)));
							arrays.add(object);
							
							data=data.substring(emotionIndex+4);
							i=0;
							from=0;
						}
						else if (data.contains("/1:") && textLength>=emotionIndex+5 ){
							int dr1 = DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+5));
							if (dr1 != 0) {
								JSONObject object=new JSONObject();
								object.put("indexF", emotionIndex);
								object.put("indexTo", emotionIndex+5);
								object.put("position", DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+5)));
								arrays.add(object);
								
								data=data.substring(emotionIndex+5);
								i=0;
								from=0;
							}
							else if (data.contains("/1:") && textLength>=emotionIndex+6 && DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+6)) != 0) {
									JSONObject object=new JSONObject();
									object.put("indexF", emotionIndex);
									object.put("indexTo", emotionIndex+6);
									object.put("position", DrawableResourceUtils.getEmotionId(data.substring(emotionIndex+3, emotionIndex+6)));
									arrays.add(object);
									
									data=data.substring(emotionIndex+6);
									i=0;
									from=0;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					break;
				}
			}
		}
		// Worked example for "ab/1:Xcd/1:Y", with X and Y as one-character codes: the matches give
		// indexF/indexTo 2/6, then 2/6 again on the cut text "cd/1:Y". This loop yields
		// indexFAll/indexToAll 2/6 and 8/12, the true offsets of both codes in the 12-character
		// string.
		if (arrays!=null&&arrays.size()>0) {
			for (int j = 0; j < arrays.size(); j++) {
				try {
					if (j==0) {
						JSONObject object = arrays.get(j);
						object.put("indexFAll", object.getInt("indexF"));
						object.put("indexToAll", object.getInt("indexTo"));
					}else {
						JSONObject object = arrays.get(j);
						int toAL = arrays.get(j-1).getInt("indexToAll");
						object.put("indexFAll", object.getInt("indexF")+toAL);
						object.put("indexToAll", toAL+object.getInt("indexTo"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return arrays;
		}else {
			// null, not an empty list, means no code was found; getView tests for null.
			return null;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject msg = messages.get(position);
		try {
			// convertView is ignored and a fresh row is inflated on every call. The holder is
			// therefore never stored as a tag, and pieces from an earlier message cannot appear in
			// this one.
			convertView = inflater.inflate(R.layout.item_chat_msg, null);
			ChatViewHolder holder = new ChatViewHolder(this);
			holder.chatView = (ChatMeaaageView) convertView.findViewById(R.id.chat_msg);
			holder.chatView.setonChatClick(chatClickListener);
			holder.timeView = (TextView) convertView.findViewById(R.id.created_at);
			/** bind time **/
			bindTime(holder,msg);
			// "xiu" messages are shown as plain text only. "welcome" messages are a private
			// greeting from the fuo user, shown as icon, name, a "quietly says to you" text, then
			// the greeting.
			if (msg.has("xiu")){
				appendText(holder.chatView, msg.getString("xiu"));
			}else if(msg.has("welcome")){
				appendLevelIcon(holder.chatView, msg, "fuo");
				appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("fuo").getString("unn")), msg.getJSONObject("fuo").getString("uid"));
				appendText(holder.chatView, "对您悄悄说 : ");
				String wel = msg.getString("welcome");
				appendText(holder.chatView, wel);
			}else{
				String type = msg.getString("fc");
				// Type c is a chat line. A "type" of "1" is public: the sender, then "to" and the
				// receiver if "ruo" exists. Other types are whispers worded from the viewer's
				// side: "you to" the receiver when the viewer sent it, the sender then "to you"
				// when the viewer received it, and no prefix otherwise.
				if("c".equalsIgnoreCase(type)){
					/** text **/
					if ("1".equalsIgnoreCase(msg.getString("type"))) {
						appendLevelIcon(holder.chatView, msg, "fuo");
						appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("fuo").getString("unn")), msg.getJSONObject("fuo").getString("uid"));
						if (msg.has("ruo")){
							appendText(holder.chatView, "对");
							appendLevelIcon(holder.chatView, msg, "ruo");
							String name = DecodeUtils.decodeUnicode(msg.getJSONObject("ruo").getString("unn"));
							appendUserName(holder.chatView, name, msg.getJSONObject("ruo").getString("uid"));
						}
					} else {
						if (msg.getJSONObject("fuo").getString("uid").equals(userId)){
							String bay = "您对";
							appendText(holder.chatView, bay);
							appendLevelIcon(holder.chatView, msg, "ruo");
							appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("ruo").getString("unn")), msg.getJSONObject("ruo").getString("uid"));
							appendText(holder.chatView, "悄悄 ");
						}else if(msg.getJSONObject("ruo").getString("uid").equals(userId)){
							appendLevelIcon(holder.chatView, msg, "fuo");
							appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("fuo").getString("unn")), msg.getJSONObject("fuo").getString("uid"));
							appendText(holder.chatView, "对您悄悄");
						}
					}
					String message = DecodeUtils.decodeUnicode(msg.getString("msg"));
					// With emoticons, the body is split around each code. The first slice runs
					// from 0 to the first indexF, each later slice from the previous indexToAll to
					// the next indexFAll, and an emoticon bitmap follows each slice. The tail
					// after the last indexToAll is added if any remains, so "ab/1:Xcd/1:Y" becomes
					// "ab", X, "cd", Y.
					List<JSONObject>datasA=getPosition(message);
					if (datasA!=null) {
						//如果正文里有表情图片
						appendText(holder.chatView, "说 : ");
						for (int i = 0; i < datasA.size(); i++) {
							JSONObject jsonObject = datasA.get(i);
							if (i==0) {
								String substring = message.substring(0, jsonObject.getInt("indexF"));
								appendText(holder.chatView, substring);
							}else {
								String substring = message.substring(datasA.get(i-1).getInt("indexToAll"), jsonObject.getInt("indexFAll"));
								appendText(holder.chatView, substring);
							}
							// "position" holds the drawable resource id returned by getEmotionId,
							// not a list index.
							Bitmap convertStringToIcon = DecodeUtils.drawableToBitmap(this.context.getResources().getDrawable(jsonObject.getInt("position")));
							if (convertStringToIcon!=null) {
								holder.chatView.addExactlyIamgeView(convertStringToIcon,emojiSize,emojiSize);
							}
							if (i==datasA.size()-1&&datasA.get(datasA.size()-1).getInt("indexToAll")!=message.length()) {
								String substring2 = message.substring(datasA.get(datasA.size()-1).getInt("indexToAll"), message.length());
								appendText(holder.chatView, substring2);
							}
						}
					} else {
						//以文档方式显示
						String tempBay = "说 : ";
						appendText(holder.chatView, tempBay + message);
					}
				}else if("l".equalsIgnoreCase(type)){
					 //User joined room
					JSONObject innerJO = msg.getJSONObject("fuo");
					// A join notice is shown only when the name is not blank and the level is
					// non-zero; otherwise the row holds only the time. getInt throws JSONException
					// if "ulv" cannot be read as a number.
					if (innerJO.getString("unn").trim().length() != 0 && innerJO.getInt("ulv") != 0)
					{
						appendText(holder.chatView, "欢迎\t“\t");
						appendLevelIcon(holder.chatView, msg, "fuo");
						appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("fuo").getString("unn")), "");
						appendText(holder.chatView, "\t”进入房间");
					}
				}else if("g".equalsIgnoreCase(type)){
					/** present **/					
					appendLevelIcon(holder.chatView, msg, "fuo");
					appendUserName(holder.chatView, DecodeUtils.decodeUnicode(msg.getJSONObject("fuo").getString("unn")), "");
					// hostId, userId and the receiver uid are parsed as ints, and a non-numeric
					// value throws NumberFormatException, which the handler below does not catch.
					// If the receiver is the host, the verb is "sent"; if it is the viewer, "sent
					// to you"; otherwise no verb comes before the "n" and "gn" values.
					if (Integer.parseInt(hostId) == (Integer.parseInt(msg
							.getJSONObject("ruo").getString("uid")))) {
						appendText(holder.chatView, "\t送出了");
					} else if(Integer.parseInt(userId) == (Integer.parseInt(msg.getJSONObject("ruo").getString("uid")))){
						appendText(holder.chatView, "\t送给你");					
					}
					appendUserName(holder.chatView, msg.getString("n"), "");
					appendText(holder.chatView, msg.getString("gn"));
					// "bitmap" holds an encoded image string that DecodeUtils.convertStringToIcon
					// turns into the gift picture, sized emojiSize*2 by iconSize.
					if (msg.has("bitmap")) {
						String ger = msg.getString("bitmap");
						Bitmap convertStringToIcon = DecodeUtils.convertStringToIcon(ger);
						holder.chatView.addUnSpecifiedIamgeView(convertStringToIcon, emojiSize*2, iconSize);
					}
				}
			}
			return convertView;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("aa",e.toString());			  
			return convertView;
		}
	}
	
	/**
	 * This and reSetUserId only affect rows built afterwards, since neither calls
	 * notifyDataSetChanged.
	 */
	public void reSetHostId(String hostId){
		this.hostId = hostId;
	}
	
	public void reSetUserId(String userId){
		this.userId = userId;
	}

	/**
	 * The given list reference is kept rather than copied, so later changes to it show on the next
	 * redraw.
	 */
	public void refreshNewInfo(List<JSONObject> data){
		this.messages = data;
		notifyDataSetChanged();
	}
	
	/**
	 * A non-empty uid tags the view with a RoomUser and attaches the shared clickListener; an
	 * empty or null uid gets a new EmptyClickListener instead.
	 */
	public void setonClickListener(View convertView,String content_uid,String content){
		if (!TextUtils.isEmpty(content_uid)) {
			RoomUser user = new RoomUser();
			user.setUid(content_uid);
			user.setUnn(content);
			convertView.setTag(user);
			convertView.setOnClickListener(clickListener);
		}else {
			convertView.setOnClickListener(new EmptyClickListener(this));
		}
	}

}
