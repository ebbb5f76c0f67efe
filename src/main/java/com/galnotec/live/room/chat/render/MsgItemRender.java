/*
 * Base class for the chat message row renderers. The constructor inflates the subclass layout from
 * getLayoutId and keeps the row view. bindData stores the position and fetches the item from the
 * adapter, and each subclass then type-checks that item and turns it into styled text. The helpers
 * turn drawable resources into single-character image spans for level, medal, noble and other
 * icons. They also append noble icons, medals and nicknames to a caller's SpannableStringBuilder
 * in a consistent style.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

import java.util.List;

public abstract class MsgItemRender implements ItemTypeRender {

    protected Activity activity;
    protected BaseTypeAdapter<ChatParentBean> adapter;

    public DisplayImageOptions displayOptions;
    protected View itemView;
    protected ViewHolder viewHolder;

    protected int position;
    protected ChatParentBean item;
    protected boolean nicknameBold = false;

    public MsgItemRender(Activity activity,
                         BaseTypeAdapter<ChatParentBean> adapter,
                         ViewGroup root) {
        this.activity = activity;
        this.adapter = adapter;
        // getLayoutId runs here, before any subclass field initializer or constructor body, so
        // implementations must return a constant and must not read subclass state.
        this.itemView = LayoutInflater.from(activity).inflate(getLayoutId(), root, false);
        this.viewHolder = new ViewHolder();
        // This public field sets up image options with memory caching and corners rounded at
        // radius 10, for images loaded with it.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    protected abstract int getLayoutId();

    @Override
    public final View getItemView() {
        return itemView;
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        // default no event listener
    }

    @Override
    public void bindData(int position) {
        this.position = position;
        // Subclasses call this first, so item holds the adapter's entry for this position before
        // they check its type.
        item = adapter.getItem(position);
    }

    /**
     * newLine holds a single space with no spans and is appended between parts by this class and
     * its subclasses.
     */
    SpannableString newLine = new SpannableString(" ");

    public int getNicknameColor(int level) {
        // Levels at or below 0 get the ordinary nickname color, and any positive level gets the
        // noble color.
        return level <= 0 ? R.color.chat_nickname_color : R.color.chat_noble_nickname_color;
    }

    public VerticalImageSpan createLevelSpan(int resId) {
        return new VerticalImageSpan(loadDrawable(resId));
    }

    public VerticalImageSpan createMedalSpan(int resId) {
        return new VerticalImageSpan(loadDrawable(resId));
    }

    public VerticalImageSpan createNobleSpan(int resId) {
        return new VerticalImageSpan(loadDrawable(resId));
    }

    public VerticalImageSpan createIconSpan(int resId) {
        return new VerticalImageSpan(loadDrawable(resId));
    }

    protected void appendNobleIcon(SpannableStringBuilder style, int level) {
        // Nothing is appended when the level is 0 or no noble_ drawable exists for it.
        if (level == 0) {
            return;
        }
        int iconId = MsgUtils.getNobleIconRes(level);
        if (iconId == 0) {
            return;
        }
        SpannableString ssIcon = new SpannableString(" ");
        ssIcon.setSpan(createNobleSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(ssIcon);
    }

    protected void appendNickname(SpannableStringBuilder style, String nickname, int level) {
        SpannableString nicknameSpan = new SpannableString(nickname);

        // Bold needs both a nonzero level and an existing noble icon, while the color only checks
        // for a level above 0. A level with no icon resource therefore gets the noble color
        // without bold.
        if (level != 0 && MsgUtils.getNobleIconRes(level) != 0) {
            nicknameBold = true;
            nicknameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nicknameSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(level))),
                0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(nicknameSpan);
    }

    protected void appendMedals(SpannableStringBuilder style, List<String> medals) {
        // A null or empty list adds nothing. Otherwise at most one medal icon is shown, chosen by
        // MsgUtils.getMedalIconRes and followed by a separator.
        if (null == medals || medals.size() < 1) {
            return;
        }
        int iconId = MsgUtils.getMedalIconRes(medals);
        if (0 == iconId) {
            return;
        }
        SpannableString ssIcon = new SpannableString(" ");
        ssIcon.setSpan(createMedalSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(ssIcon).append(newLine);
    }

    private BitmapDrawable loadDrawable(int drawableId) {
        // The cast requires the resource to be a bitmap drawable. Bounds are set to the bitmap's
        // pixel size because an image span draws the drawable within its bounds.
        BitmapDrawable drawable = (BitmapDrawable) activity.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());
        return drawable;
    }

    class ViewHolder {

        /**
         * This caches looked-up views by id, so repeated findView calls skip findViewById. A null
         * result is stored too, but it is searched again on the next call, since the null check
         * treats it as a miss.
         */
        private SparseArray<View> views = new SparseArray<>();

        @SuppressWarnings("unchecked")
        <T extends View> T findView(View view, int id) {
            View childView = views.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                views.put(id, childView);
            }
            return (T) childView;
        }
    }
}
