/*
 * Builds and fills the rows of the audience list from RoomUser data. onViewCreate inflates the
 * row, makes the nickname and ID text views in code, and keeps them in a holder on the view's tag.
 * onViewUpdate empties the nickname and ID rows, then re-adds the text views. It follows them with
 * badges for wealth, guard, VIP, current owner or room manager, and host-linked medals. Tapping a
 * row hands the user to RoomChatType.ChatClickListener.onPrivateClick.
 */
package com.rensano.android.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLComponentUtils;
import com.brarario.android.vl.VLListView;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.stickers.StickersBean;
import com.rensano.android.room.stickers.StrickersModel;

import java.util.List;
import java.util.Map;

public class AudienceType implements VLListView.VLListViewType<RoomUser> {

    /**
     * Views of one row, built once in onViewCreate and reused on each update.
     */
    public class AudienceViewHolder {
        VLRoundImageView headImage;
        TextView nicknameText;
        LinearLayout nicknameLayout;
        TextView idText;
        ImageView stickerImage;
        LinearLayout idLayout;
    }

    /**
     * Taken from the list in onViewCreate and used by onViewUpdate, so an update must follow a
     * create.
     */
    private Context context;
    private Map<String, StickersBean> stickerMap;
    private Xiu8ImageLoaderModel imageLoader;

    public AudienceType() {
        imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
        // The sticker map is read once here; a null map hides every sticker.
        stickerMap = Xiu8Application.instance().getModel(StrickersModel.class).mStrickerIdMap;
    }

    @Override
    public View onViewCreate(final VLListView vlListView, int position, LayoutInflater layoutInflater, ViewGroup parent, RoomUser data) {
        this.context = vlListView.getContext();
        AudienceViewHolder holder = new AudienceViewHolder();
        LayoutInflater inflater = LayoutInflater.from(vlListView.getContext());
        View view = inflater.inflate(R.layout.room_audience_item, parent, false);
        // These text views are not in the inflated layout; onViewUpdate adds them to the rows each
        // time.
        holder.nicknameText = VLComponentUtils.createTextView(context, 13);
        holder.idText = VLComponentUtils.createTextView(context, 10);
        holder.headImage = (VLRoundImageView) view.findViewById(R.id.img_head);
        holder.nicknameLayout = (LinearLayout) view.findViewById(R.id.audience_layout_nickname);
        holder.idLayout = (LinearLayout) view.findViewById(R.id.audience_layout_id);
        holder.stickerImage = (ImageView) view.findViewById(R.id.img_sticker);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int position, View view, RoomUser data, Object user) {
        AudienceViewHolder holder = (AudienceViewHolder) view.getTag();
        List<RoomUser.Bean> medals = data.getMedals();

        view.setOnClickListener(new InputClickListener(this, vlListView, data));
        // Both rows are emptied first because the same nicknameText and idText are added again
        // below, and a view can have only one parent; this also drops the previous user's badges.
        holder.nicknameLayout.removeAllViews();
        holder.idLayout.removeAllViews();
        imageLoader.displayImage(Xiu8ImageUrlUtils.getHeadUrl_110("" + data.uid, null), holder.headImage);
        holder.nicknameText.setTextSize(13);
        holder.nicknameText.setText(VLTextUtils.stringUnicodeEncode(data.unn).trim());
        holder.nicknameLayout.addView(holder.nicknameText);

        // The wealth badge is always added; the guard and VIP badges are added only when their
        // lookup gives a non-zero drawable id.
        ImageView wealth = VLComponentUtils.createImageView(context, DrawableResourceUtils.getWealthLevel("" + data.ulv));
        holder.nicknameLayout.addView(wealth);

        int guardId = DrawableResourceUtils.getGuard(data.rgt);
        if (guardId != 0) {
            ImageView guard = VLComponentUtils.createImageView(context, guardId);
            holder.nicknameLayout.addView(guard);
        }

        int vipId = DrawableResourceUtils.getVipLive(data.uvl);
        if (vipId != 0) {
            ImageView vip = VLComponentUtils.createImageView(context, vipId);
            holder.nicknameLayout.addView(vip);
        }

        // Shows a sticker only when uli is positive and the map holds it as a string key;
        // otherwise the image is hidden, so a reused row does not keep an old sticker.
        if (0 < data.uli && stickerMap != null && stickerMap.containsKey("" + data.uli)) {
            holder.stickerImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(Xiu8ImageUrlUtils.getStickerUrl(stickerMap.get("" + data.uli).u2), holder.stickerImage);
        } else {
            holder.stickerImage.setVisibility(View.GONE);
        }

        holder.idText.setTextSize(10);

        // A ucn of "0" (or empty) shows the plain ID in the secondary colour.
        if (TextUtils.isEmpty(String.valueOf(data.ucn)) || (String.valueOf(data.ucn).equals("0"))) {
            holder.idText.setText("ID:" + data.uid);
            holder.idText.setTextColor(context.getResources().getColor(R.color.xiu8_string_secondary_color));
        } else {
            // The image span covers the two spaces and the number, so that text draws as the icon
            // alone; the append then adds the number as plain text. E.g. ucn 12 gives the icon
            // followed by "  12".
            SpannableString sp = new SpannableString("  " + String.valueOf(data.ucn));
            Drawable d = VLResourceUtils.getDrawable(R.drawable.xiu8_status_xiuqi);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            sp.setSpan(span, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idText.setText(sp);
            holder.idText.append("  " + String.valueOf(data.ucn));
            holder.idText.setTextColor(context.getResources().getColor(R.color.xiu8_string_main_color));
        }
        holder.idLayout.addView(holder.idText);

        // Adds the owner badge when isCurrentFang holds; the room manager badge (urr 1) appears
        // only when the owner badge does not.
        boolean isFang = Xiu8Application.instance().getModel(RoomModel.class).isCurrentFang(data);
        if (isFang) {
            ImageView fanglei = VLComponentUtils.createImageView(context, R.drawable.xiu8_audience_item_fanglei);
            holder.idLayout.addView(fanglei);
        }

        if (data.urr == 1 && !isFang) {
            ImageView fangguan = VLComponentUtils.createImageView(context, R.drawable.xiu8_audience_item_fangguan);
            holder.idLayout.addView(fangguan);
        }

        // A medal adds a badge only when its id is one of three listed ids and its value equals
        // the current host's user id; medals for other hosts show nothing. medals must not be
        // null.
        if (medals.size() > 0) {
            int length = medals.size();
            for (int i = 0; i < length; i++) {
                RoomUser.Bean bean = medals.get(i);
                if (bean.medalId.equals("453") && bean.medalValue.equals(Xiu8Application.instance()
                        .getModel(RoomModel.class).getHostUserId())) {
                    ImageView xhuspeed = VLComponentUtils.createImageView(context, R.drawable.xiu8_audience_xizhu_lvse);
                    holder.idLayout.addView(xhuspeed);
                } else if (bean.medalId.equals("455") && bean.medalValue.equals(Xiu8Application.instance()
                        .getModel(RoomModel.class).getHostUserId())) {
                    ImageView xhuspeedbmquan = VLComponentUtils.createImageView(context, R.drawable.xiu8_audience_xizhu_quanbu);
                    holder.idLayout.addView(xhuspeedbmquan);
                } else if (bean.medalId.equals("454") && bean.medalValue.equals(Xiu8Application.instance()
                        .getModel(RoomModel.class).getHostUserId())) {
                    ImageView xhuspeedaibi = VLComponentUtils.createImageView(context, R.drawable.xiu8_audience_xizhu_huangse);
                    holder.idLayout.addView(xhuspeedaibi);
                }
            }
        }
    }

    /** 点观众一行：同点聊天里的用户名 */
    class InputClickListener implements View.OnClickListener {
        private final VLListView listView;
        private final RoomUser user;

        InputClickListener(AudienceType type, VLListView listView, RoomUser user) {
            this.listView = listView;
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            // The first two ChatClickListener arguments are null; only the list and the tapped
            // user are passed.
            new RoomChatType.ChatClickListener(null, null, listView).onPrivateClick(v, user);
        }
    }
}
