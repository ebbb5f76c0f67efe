/*
 * Renders one room chat message as a list row. onViewCreate inflates the row and stores a
 * RoomChatViewHolder as its tag; onViewUpdate reads that holder back, clears the text, sets the
 * HH:mm time and builds a SpannableStringBuilder piece by piece before handing it to the
 * ChatMeaaageView. A non-null xiu shows as a privileged line; otherwise fc selects a room-entry,
 * chat or gift line. Sender and recipient are drawn through shared helpers that append badge
 * icons, a name and an optional number, and getPosition splits chat text into plain runs and
 * emotion icons. Sizes and colors are read from resources once in the constructor.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLDateUtils;
import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLListView.VLListViewType;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内部通道消息到消息坐显的类,支持带图片的彩色头部图文混排文本（直播间等内部消息，特殊颜色显示）
 */

@SuppressLint("InflateParams")
public class RoomChatType implements VLListViewType<ChatMessage> {

    /**
     * The app-wide instance, used for resources and to fetch the shared RoomModel.
     */
    private VLApplication application = VLApplication.instance();
    /**
     * Supplies the current user id and the host's id and data, which decide the whisper wording,
     * the gift wording and which wealth level a badge shows.
     */
    private RoomModel roomModel;
    /**
     * Image size used by addDrawable for every icon and picture; it is changed only inside the
     * gift branch and put back there.
     */
    private int iconSize;
    private int guardWidth;
    private int guardHeight;
    private int vipWidth;
    private int vipHeight;
    private int liangHaoSize;
    private int systemTextColor;
    private int userNameColor;

    public RoomChatType() {
        Resources resources = application.getResources();
        roomModel = application.getModel(RoomModel.class);
        iconSize = (int) resources.getDimension(R.dimen.emotion_icon_size);
        guardWidth = (int) resources.getDimension(R.dimen.emotion_icon_size_guard_width);
        guardHeight = (int) resources.getDimension(R.dimen.emotion_icon_size_guard_height);
        vipWidth = (int) resources.getDimension(R.dimen.emotion_icon_size_vip_width);
        vipHeight = (int) resources.getDimension(R.dimen.emotion_icon_size_vip_height);
        // LiangHao icons are drawn square at the VIP icon height.
        liangHaoSize = vipHeight;
        systemTextColor = VLResourceUtils.getColor(R.color.color_system_text);
        userNameColor = VLResourceUtils.getColor(R.color.color_username_text);
    }

    private void addLiangHao(SpannableStringBuilder builder, ChatMeaaageView messageView) {
        Drawable liangHaoDrawable = VLResourceUtils.getDrawable(DrawableResourceUtils.getLiangHao());
        messageView.addImage(builder, liangHaoDrawable, liangHaoSize, liangHaoSize);
    }

    /**
     * Adds a guard icon for the given level; DrawableResourceUtils returns 0 for a level with no
     * icon, and then nothing is appended.
     */
    private void addGuard(SpannableStringBuilder builder, ChatMeaaageView messageView, int guardLevel) {
        int resGuard = DrawableResourceUtils.getGuard(guardLevel);
        if (resGuard != 0) {
            Drawable drawableGuard = VLResourceUtils.getDrawable(resGuard);
            messageView.addImage(builder, drawableGuard, guardWidth, guardHeight);
        }
    }

    /**
     * Appends the LiangHao icon followed by the number in parentheses in the name color, so 12345
     * gives the icon then "(12345)". Callers pass a user's ucn, and only when it is above 0.
     */
    private void addUid(SpannableStringBuilder builder, ChatMeaaageView messageView, long uid) {
        addLiangHao(builder, messageView);
        String sb = "(";
        sb += uid;
        sb += ")";
        addText(builder, messageView, sb, userNameColor);
    }

    /**
     * The width and height arguments are not read: every image goes in at iconSize by iconSize.
     */
    private void addDrawable(SpannableStringBuilder builder, ChatMeaaageView messageView, Drawable drawable, int drawableWidth, int drawableHeight) {
        messageView.addImage(builder, drawable, iconSize, iconSize);
    }

    /**
     * Appends a user's badges in a fixed order (guard icon, VIP icon, wealth icon) and does
     * nothing for a null user. The wealth level comes from the host's consumeLevel when the user's
     * uid, as a string, equals the host user id, and from ulv otherwise.
     */
    private void addUserBadges(SpannableStringBuilder builder, ChatMeaaageView messageView, RoomUser user) {
        if (user != null) {
            String showGuard = "guard";
            if (!showGuard.equals("0")) {
                addGuard(builder, messageView, user.rgt);
            }
            String showVipLevel = "userVipLevel";
            if (!showVipLevel.equals("0")) {
                addVipLive(builder, messageView, String.valueOf(user.uvl));
            }
            String wealthLevel;
            if (roomModel.getHostUserId().equals(user.uid + "")) {
                wealthLevel = roomModel.getHost().consumeLevel;
            } else {
                wealthLevel = String.valueOf(user.ulv);
            }
            addWealthLevel(builder, messageView, wealthLevel);

        }
    }

    /**
     * Only a positive resource id from DrawableResourceUtils draws a VIP icon; 0 or a negative
     * value appends nothing.
     */
    private void addVipLive(SpannableStringBuilder builder, ChatMeaaageView messageView, String vipLevel) {
        int resDrawable = DrawableResourceUtils.getVipLive(vipLevel);
        if (resDrawable > 0 && resDrawable <= Integer.MAX_VALUE) {
            Drawable vipDrawable = VLResourceUtils.getDrawable(resDrawable);
            messageView.addImage(builder, vipDrawable, vipWidth, vipHeight);
        }
    }

    /**
     * All text in a row goes in at the same size, 12, with only the color varying.
     */
    private void addText(SpannableStringBuilder builder, ChatMeaaageView messageView, String text, int colors) {
        messageView.addText(builder, text, colors, 12);
    }

    /**
     * Wraps the name and id in a fresh RoomUser holding just uid and unn, and appends it through
     * addTextOrOnclick instead of addText; no other fields of the original user are carried.
     */
    private void addUserName(SpannableStringBuilder builder, ChatMeaaageView messageView, String userName, long userId, int colors) {
        RoomUser targetUser = new RoomUser();
        targetUser.uid = userId;
        targetUser.unn = userName;
        messageView.addTextOrOnclick(targetUser, builder, colors, 12);
    }

    /**
     * tk holds epoch milliseconds as a decimal string, and a non-numeric value throws
     * NumberFormatException. When tk is null, the time label is cleared.
     */
    private void setTime(RoomChatViewHolder viewHolder, ChatMessage message) {
        if (message.tk != null) {
            String timeString = VLDateUtils.timeMillisToString(Long.parseLong(message.tk), "HH:mm");
            viewHolder.timeText.setText(timeString);
        } else {
            viewHolder.timeText.setText("");
        }
    }

    /**
     * Draws the wealth icon at the VIP icon size, for whatever resource DrawableResourceUtils maps
     * the level to.
     */
    private void addWealthLevel(SpannableStringBuilder builder, ChatMeaaageView messageView, String wealthLevel) {
        Drawable wealthDrawable = VLResourceUtils.getDrawable(DrawableResourceUtils.getWealthLevel(wealthLevel));
        messageView.addImage(builder, wealthDrawable, vipWidth, vipHeight);
    }

    /**
     * Finds the emotion codes in a chat text and returns their ranges, or null when there are
     * none. A code is "/1:" followed by one, two or three characters, tried in that order, for
     * which DrawableResourceUtils.getEmotionId is non-zero; that id is stored as position. Each
     * code found is cut off the front of text, so indexF and indexTo are relative to what was
     * left, and the second pass turns them into indexFAll and indexToAll in the whole string. text
     * must not be null.
     */
    public List<JSONObject> getPosition(String text) {
        List<JSONObject> msgPositionList = new ArrayList<>();
        int indexF = 0;
        int msgLength = 0;
        if (text.contains("/1:")) {
            int i = 0;
            // i counts passes since the last match. A marker whose next characters form no known
            // code never shortens text, so after 60 such passes the loop ends and later markers
            // are not looked at.
            while (i < 60) {
                try {
                    indexF = text.indexOf("/1:");
                    msgLength = text.length();
                    if (text.contains("/1:")) {
                        // The length check keeps substring within text: a one-character code needs
                        // four characters from indexF.
                        if (msgLength >= indexF + 4) {
                            if (DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 4)) != 0) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("indexF", indexF);
                                jsonObject.put("indexTo", indexF + 4);
                                jsonObject.put("position", DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 4)));
                                msgPositionList.add(jsonObject);
                                // Dropping everything through the code lets the next indexOf find
                                // the following marker.
                                text = text.substring(indexF + 4);
                                i = 0;
                            } else if (msgLength >= indexF + 5 && text.contains("/1:")) {
                                if (DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 5)) != 0) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("indexF", indexF);
                                    jsonObject.put("indexTo", indexF + 5);
                                    jsonObject.put("position", DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 5)));
                                    msgPositionList.add(jsonObject);
                                    text = text.substring(indexF + 5);
                                    i = 0;
                                } else if (msgLength >= indexF + 6 && text.contains("/1:")) {
                                    if (DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 6)) != 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("indexF", indexF);
                                        jsonObject.put("indexTo", indexF + 6);
                                        jsonObject.put("position", DrawableResourceUtils.getEmotionId(text.substring(indexF + 3, indexF + 6)));
                                        msgPositionList.add(jsonObject);
                                        text = text.substring(indexF + 6);
                                        i = 0;
                                    }
                                }
                            }
                        }
                    }
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // Offsets are made absolute by adding the previous entry's indexToAll. Take
        // "ab/1:5cd/1:5ef" and suppose "5" is a known code: the first code gives indexF 2 and
        // indexTo 6, then the leftover "cd/1:5ef" again gives 2 and 6, which become indexFAll 8
        // and indexToAll 12.
        if (msgPositionList.size() > 0) {
            for (int i = 0; i < msgPositionList.size(); i++) {
                try {
                    if (i == 0) {
                        JSONObject newJsonObject = msgPositionList.get(i);
                        newJsonObject.put("indexFAll", newJsonObject.getInt("indexF"));
                        newJsonObject.put("indexToAll", newJsonObject.getInt("indexTo"));
                    } else {
                        JSONObject newJsonObject = msgPositionList.get(i);
                        int lastIndexToAll = msgPositionList.get(i - 1).getInt("indexToAll");
                        newJsonObject.put("indexFAll", newJsonObject.getInt("indexF") + lastIndexToAll);
                        newJsonObject.put("indexToAll", newJsonObject.getInt("indexTo") + lastIndexToAll);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return msgPositionList;
        } else {
            // Callers must handle null; onViewUpdate then falls back to the plain-text body.
            return null;
        }
    }

    /**
     * Each row inflates its own layout, and the holder with the container, message view and time
     * text is stored as the view's tag for onViewUpdate to read back.
     */
    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, ChatMessage model) {
        Context context = listView.getContext();
        LayoutInflater chatInflater = LayoutInflater.from(context);
        int layoutId = R.layout.item_xiu8_chat_layout;
        RelativeLayout convertView = (RelativeLayout) chatInflater.inflate(layoutId, parent, false);
        RoomChatViewHolder viewHolder = new RoomChatViewHolder(this);
        viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.item_xiu8_chat_layout_view);
        viewHolder.chatView = (ChatMeaaageView) convertView.findViewById(R.id.item_chat_text_msg);
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_chat_time);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View convertView, ChatMessage model, Object extra) {
        RoomChatViewHolder viewHolder = (RoomChatViewHolder) convertView.getTag();
        viewHolder.chatView.setonChatClick(new ChatClickListener(this, model, listView));
        viewHolder.chatView.mTextView.clearComposingText();// 切换文本前需要清除
        viewHolder.chatView.mTextView.setText("");
        setTime(viewHolder, model);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 设置系统消息和聊天消息的底色（系统消息较深，聊天消息较浅）

        //特权消息
        if (model.xiu != null) {
            // xiu is checked before fc, so a message carrying it shows only that text, whatever
            // its fc.
            addText(builder, viewHolder.chatView, model.xiu, systemTextColor);
            viewHolder.chatView.setText(builder);
            viewHolder.container.setBackgroundColor(0xFFF7F7F0);
        } else if ("l".equalsIgnoreCase(model.fc)) {
            // 进入房间的显示
            String str;
            // The entry line reads 欢迎, a tab-separated opening quote, the visitor's badges, name
            // and optional number, then 进入房间. fuo must be non-null here because it is
            // dereferenced.
            str = "欢迎";
            str += "\t";
            str += "“";
            str += "\t";
            addText(builder, viewHolder.chatView, str, systemTextColor);
            addUserBadges(builder, viewHolder.chatView, model.fuo);
            addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn), model.fuo.uid, userNameColor);
            if (model.fuo.ucn > 0) {
                addUid(builder, viewHolder.chatView, model.fuo.ucn);
            }
            addText(builder, viewHolder.chatView, "\t”进入房间", systemTextColor);
            viewHolder.chatView.setText(builder);
            viewHolder.container.setBackgroundColor(0xFFF7F7F0);
        } else if ("c".equalsIgnoreCase(model.fc)) {
            //聊天消息的显示，分两3种：系统消息（广播播），交互消息（悄悄话），普通对话消息（全展示）
            int type = model.type;
            //普通对话消息
            if (RoomChatConstants.BIZ_CHAT_TYPE_PUB == type) {
                // 聊天消息是系统用户、普通用户
                if (model.fuo != null) {
                    // 聊天消息是普通用户
                    addUserBadges(builder, viewHolder.chatView, model.fuo);
                    addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn), model.fuo.uid, userNameColor);
                    if (model.fuo.ucn > 0) {
                        addUid(builder, viewHolder.chatView, model.fuo.ucn);
                    }
                    // A recipient adds 对 followed by the recipient's badges and name, but not the
                    // recipient's number.
                    if (model.ruo != null) {
                        addText(builder, viewHolder.chatView, "对", systemTextColor);
                        addUserBadges(builder, viewHolder.chatView, model.ruo);
                        addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.ruo.unn), model.ruo.uid, userNameColor);
                    }
                } else {
                    //聊天消息是系统消息
                    String strFc = "系统消息   ";
                    {
                        // A chat with no fuo is shown as a system line with the message inline.
                        addText(builder, viewHolder.chatView, strFc + model.msg, systemTextColor);
                    }
                }
            } else if (RoomChatConstants.BIZ_CHAT_TYPE_PRI == type) {
                // 悄悄话
                if (model.fuo.uid == Long.parseLong(roomModel.getUserId())) {
                    // This branch runs when the sender is the current user; getUserId must parse
                    // as a long and fuo must be non-null. With a recipient the line names the
                    // recipient; otherwise it names the sender.
                    addText(builder, viewHolder.chatView, "您对", systemTextColor);
                    // 悄悄话发送者是当前用户,判断是否有私聊谁的信息
                    if (model.ruo != null) {
                        addUserBadges(builder, viewHolder.chatView, model.ruo);
                        addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.ruo.unn),
                                model.ruo.uid, userNameColor);
                        if (model.ruo.ucn > 0) {
                            addUid(builder, viewHolder.chatView, model.ruo.ucn);
                        }
                        addText(builder, viewHolder.chatView, "悄悄 ", systemTextColor);
                    } else {
                        addUserBadges(builder, viewHolder.chatView, model.fuo);
                        addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn), model.fuo.uid, userNameColor);
                        if (model.fuo.ucn > 0) {
                            addUid(builder, viewHolder.chatView, model.fuo.ucn);
                        }
                        addText(builder, viewHolder.chatView, "悄悄 ", systemTextColor);
                    }
                } else {
                    // 悄悄话对象是当前用户(包括主播和带管理员)
                    if (model.ruo == null) {
                        // For a whisper from someone else with no recipient, or with the current
                        // user as recipient, the line names the sender and says 对您悄悄. A whisper
                        // between two other users adds no header at all.
                        addUserBadges(builder, viewHolder.chatView, model.fuo);
                        addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn), model.fuo.uid, userNameColor);
                        if (model.fuo.ucn > 0) {
                            addUid(builder, viewHolder.chatView, model.fuo.ucn);
                        }
                        addText(builder, viewHolder.chatView, "对您悄悄", systemTextColor);
                    } else if (model.ruo.uid == Long.parseLong(roomModel.getUserId())) {
                        addUserBadges(builder, viewHolder.chatView, model.fuo);
                        addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn),
                                model.fuo.uid, userNameColor);
                        if (model.fuo.ucn > 0) {
                            addUid(builder, viewHolder.chatView, model.fuo.ucn);
                        }
                        addText(builder, viewHolder.chatView, "对您悄悄", systemTextColor);
                    }
                }
            }
            // The body is encoded the same way as the names before emotion codes are searched, and
            // the stored offsets refer to this encoded string.
            String textMsg = VLTextUtils.stringUnicodeEncode(model.msg);
            List<JSONObject> positionJsonlist = getPosition(textMsg);
            //图文汉字混排
            if (positionJsonlist != null && (model.st != 1 && model.st != 2)) {
                // Reached only when codes were found and st is neither 1 nor 2. With st 1 or 2,
                // both branches skip the body, and the row shows only its header.
                String strFc = "说 : ";
                addText(builder, viewHolder.chatView, strFc, systemTextColor);
                for (int index = 0; index < positionJsonlist.size(); index++) {
                    JSONObject positionJson = positionJsonlist.get(index);
                    if (index == 0) {
                        // For the first code, indexF equals indexFAll, so this is the text before
                        // it.
                        String textStart = textMsg.substring(0, JsonParseUtils.getInt(positionJson, "indexF", -1));
                        addText(builder, viewHolder.chatView, textStart, systemTextColor);
                    } else {
                        // Text between the previous code's end and this code's start, in
                        // whole-string offsets.
                        String testPositionF = textMsg.substring(JsonParseUtils.getInt(positionJsonlist.get(index - 1), "indexToAll"
                                , -1), JsonParseUtils.getInt(positionJson, "indexFAll", -1));
                        addText(builder, viewHolder.chatView, testPositionF, systemTextColor);
                    }
                    // position is a drawable id from getEmotionId; a null drawable leaves the code
                    // out of the row.
                    Drawable emotionDrawable = VLResourceUtils.getDrawable(JsonParseUtils.getInt(positionJson, "position", -1));
                    if (emotionDrawable != null) {
                        addDrawable(builder, viewHolder.chatView, emotionDrawable, iconSize, iconSize);
                    }
                    if (index == positionJsonlist.size() - 1) {
                        // Any text after the last code is appended. With "5" as a known code,
                        // "ab/1:5cd/1:5ef" reads 说 : ab, icon, cd, icon, ef.
                        if (JsonParseUtils.getInt(positionJsonlist.get(positionJsonlist.size() - 1), "indexToAll", -1) != textMsg.length()) {
                            String testPositionT = textMsg.substring(JsonParseUtils.getInt(positionJsonlist.get(positionJsonlist.size()
                                    - 1), "indexToAll", -1), textMsg.length());
                            addText(builder, viewHolder.chatView, testPositionT, systemTextColor);
                        }
                    }
                }
            } else {
                if (model.st != 1 && model.st != 2) {
                    //只有文字的情况
                    //聊天内容
                    String strFz = "说 : ";
                    addText(builder, viewHolder.chatView, strFz + textMsg, systemTextColor);
                }
            }
            viewHolder.chatView.setText(builder);
            // Ordinary chat rows take one background; rows with st 1 or 2 take the one used for
            // entry and privilege rows.
            if (model.st != 1 && model.st != 2) {
                viewHolder.container.setBackgroundColor(0xFFF7F7F7);
            } else {
                viewHolder.container.setBackgroundColor(0xFFF7F7F0);
            }
        } else if ("g".equalsIgnoreCase(model.fc)) {
            // 礼物消息
            addUserBadges(builder, viewHolder.chatView, model.fuo);
            addUserName(builder, viewHolder.chatView, VLTextUtils.stringUnicodeEncode(model.fuo.unn), model.fuo.uid, userNameColor);
            // fuo and ruo must both be non-null here, and both id strings must parse as long. The
            // verb depends on the recipient: the host gives 送出了, the current user gives 送给你, and
            // anyone else gets no verb before n and gn.
            if (Long.parseLong(roomModel.getHostUserId()) == model.ruo.uid) {
                addText(builder, viewHolder.chatView, "\t送出了", systemTextColor);
            } else if (Long.parseLong(roomModel.getUserId()) == model.ruo.uid) {
                addText(builder, viewHolder.chatView, "\t送给你", systemTextColor);
            }
            addText(builder, viewHolder.chatView, model.n + "", userNameColor);
            addText(builder, viewHolder.chatView, model.gn, userNameColor);
            // bitmap is a Base64 string, decoded into the picture shown after the gift name.
            if (!TextUtils.isEmpty(model.bitmap)) {
                byte[] b = VLTextUtils.base64StringToBytes(model.bitmap, false);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                Drawable resDrawable = new BitmapDrawable(listView.getContext().getResources(), bitmap);
                //设置图片的宽高显示比
                iconSize = (int) application.getResources().getDimension(R.dimen.real_gift_icon_size);
                addDrawable(builder, viewHolder.chatView, resDrawable, iconSize * 2, iconSize);
                iconSize = (int) application.getResources().getDimension(R.dimen.emotion_icon_size);
            }
            viewHolder.chatView.setText(builder);
            viewHolder.container.setBackgroundColor(0xFFF7F7F7);
        }
    }

    /** 一行聊天：底色容器、消息文字和时间 */
    static class RoomChatViewHolder {
        /**
         * The row's background view; its color sets chat and gift rows apart from entry, privilege
         * and st 1 or 2 rows.
         */
        RelativeLayout container;
        ChatMeaaageView chatView;
        TextView timeText;

        RoomChatViewHolder(RoomChatType type) {
        }
    }

    /**
     * 点了聊天里的用户名（或观众列表里的一位）：在直播间里把他设成说话对象，
     * 输入框提示“对 某某 说”并取得焦点；点的是自己时不动。
     */
    static class ChatClickListener implements onChatViewClick {
        private final VLListView listView;

        ChatClickListener(RoomChatType type, ChatMessage message, VLListView listView) {
            this.listView = listView;
        }

        @Override
        public void onPrivateClick(View view, RoomUser user) {
            // Works only when the list sits in a RoomActivity; other hosts and null users are
            // ignored.
            if (!(listView.getContext() instanceof RoomActivity) || user == null)
                return;
            RoomActivity activity = (RoomActivity) listView.getContext();
            if (String.valueOf(user.uid).equals(activity.roomModel.getUserId()))
                return;
            // roomUser holds the chosen target on the activity.
            activity.roomUser = user;
            activity.chatEditView.getInput().setHint("对 " + VLTextUtils.stringUnicodeEncode(user.unn) + " 说");
            activity.chatEditView.getInput().requestFocus();
        }
    }
}
