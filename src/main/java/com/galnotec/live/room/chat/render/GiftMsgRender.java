/*
 * Renders a gift message row whose icon may arrive later. bindData builds the level icon, optional
 * noble icon, medals, nickname and a sentence in the gift colour, and shows them at once. It then
 * appends the gift image, straight from the image loader's memory cache when present, otherwise
 * after loadImage finishes. The click listener and the load callback both read the gift field; the
 * callback compares it with the gift captured at bind time to drop results for a row rebound
 * since. The row background is chosen once, in the constructor, from the adapter's enabled flag.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.GiftMsg;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

import java.util.List;

public class GiftMsgRender extends MsgItemRender {

    private TextView contentView;
    private ImageLoader imageLoader;

    public GiftMsgRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        contentView = viewHolder.findView(itemView, R.id.content);
        // The loader comes from the app-wide model, so its memory cache is the one searched in
        // bindData.
        imageLoader = WboImageLoaderModel.getInstance().getImageLoader();
        // With memory and disk caching, a gift image loaded once can be found by the cache lookup
        // on a later bind and shown without waiting.
        displayOptions2 = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // The flag is read only here, so the background is fixed for the render's lifetime,
        // including rows reused through recycling.
        if (adapter.isEnabled()) {
            itemView.setBackgroundResource(R.drawable.room_gift_bg_v);
        } else {
            itemView.setBackgroundResource(R.drawable.room_gift_bg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_gift;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener!=null) {
                    // Gift rows report chat limit 0 and the user's plain role.
                    listener.onUserClick(gift.user.getUserId(),0,gift.user.getRole());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private GiftMsg gift;

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof GiftMsg) {
            gift = (GiftMsg) item;

            final SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpannableString msgLevelIcon = new SpannableString(" ");
            SpannableString msgNobleIcon = new SpannableString(" ");
            SpannableString msgNickname = new SpannableString(gift.user.getNickName());
            // The sentence is the send string, count, count string and gift name. The colour span
            // below rebuilds the same concatenation to get its end, so the two must change
            // together.
            SpannableString msgContent = new SpannableString(activity.getString(R.string.msg_gift_send) + gift.number + activity.getString(R.string.msg_gift_count) + gift.giftName);
            // Final so the load callback can still set its span on it; a new one is made on every
            // bind.
            final SpannableString gitfIcon = new SpannableString(" ");

            msgLevelIcon.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(gift.user.getLevel())), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*等级*/

            int nobleId = 0;
            if (gift.user.getNobleLevel() != 0) {
                nobleId = MsgUtils.getNobleIconRes(gift.user.getNobleLevel());
                if (nobleId != 0) {
                    nicknameBold = true;
                    msgNobleIcon.setSpan(createNobleSpan(nobleId), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*贵族*/
                    msgNickname.setSpan(new StyleSpan(Typeface.BOLD), 0, gift.user.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*昵称加粗*/
                } else {
                    nicknameBold = false;
                }

            }

            msgNickname.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(gift.user.getNobleLevel()))), 0, gift.user.getNickName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*昵称颜色*/
            msgContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_gift)), 0, (activity.getString(R.string.msg_gift_send) + gift.number + activity.getString(R.string.msg_gift_count) + gift.giftName).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*消息颜色*/

            spannable.append(msgLevelIcon).append(newLine);
            if (nicknameBold) {
                spannable.append(msgNobleIcon).append(newLine);
            }
            appendMedals(spannable, gift.user.getMedals());
            // The trailing newLine leaves room for the icon appended later. The text is set now so
            // the row shows its message while the image loads.
            spannable.append(msgNickname).append(newLine).append(msgContent).append(newLine);
            contentView.setText(spannable);

            // Looks up bitmaps already in memory for this gift's URL. Only the first one is used,
            // and a null or empty result falls through to the async load.
            List<Bitmap> list = MemoryCacheUtils.findCachedBitmapsForImageUri(WboImageUrlUtils.getGiftUrl(gift.giftId),imageLoader.getMemoryCache());
            if (list != null && list.size() > 0 && list.get(0) != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(list.get(0));
                // The icon is drawn at 48 by 48 pixels whatever the bitmap's size.
                bitmapDrawable.setBounds(0, 0, 48, 48);
                try {
                    gitfIcon.setSpan(new VerticalImageSpan(bitmapDrawable), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*礼物图标*/
                    // append changes the same builder that was just shown, and setting it again
                    // makes the view display the icon.
                    contentView.setText(spannable.append(gitfIcon));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Captured so the callback can tell whether this render still shows the same
                // GiftMsg. A row rebound to another item in the meantime returns without touching
                // the text.
                final GiftMsg boundGift = gift;
                imageLoader.loadImage(WboImageUrlUtils.getGiftUrl(gift.giftId), displayOptions2, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (gift != boundGift) {
                            return;
                        }
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(loadedImage);
                        bitmapDrawable.setBounds(0, 0, 48, 48);
                        try {
                            gitfIcon.setSpan(new VerticalImageSpan(bitmapDrawable), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*礼物图标*/
                            contentView.setText(spannable.append(gitfIcon));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    private DisplayImageOptions displayOptions2;
}
