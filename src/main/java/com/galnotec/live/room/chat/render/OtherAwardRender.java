/*
 * Renders an award line made of the content, a gift image, " X" and the count, and reports the
 * award's user id on click. bindData first tries the gift bitmap already in the image loader's
 * memory cache. If it is missing, bindData shows the text without the image and starts an
 * asynchronous load whose callback fills the image in. Both paths share the placeholder giftSpan
 * and the style builder created for that bind, and the awardBean field identifies which item the
 * row currently shows.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.galnotec.live.room.chat.chatbean.OtherAwardBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

import java.util.List;

public class OtherAwardRender extends MsgItemRender {

    private TextView contentView;

    private OtherAwardBean awardBean;
    private ImageLoader imageLoader;
    /**
     * These options cache in memory and on disk, without the rounded display used by the base
     * displayOptions.
     */
    private DisplayImageOptions displayOptions3;

    public OtherAwardRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup root) {
        super(activity, adapter, root);
        contentView = viewHolder.findView(itemView, R.id.content);
        imageLoader = WboImageLoaderModel.getInstance().getImageLoader();
        displayOptions3 = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_other_award;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    // Passes 0 for the two further arguments that JoinRoomRender fills with chat
                    // limit and room role.
                    listener.onUserClick(awardBean.getUserId(), 0, 0);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (!(item instanceof OtherAwardBean)) {
            return;
        }
        awardBean = (OtherAwardBean) item;
        final SpannableStringBuilder style = new SpannableStringBuilder();
        final SpannableString giftSpan = new SpannableString(" ");

        // For content "abc" and number 3, this yields "abc", the placeholder space, " X" and "3";
        // string concatenation turns the number into text.
        style.append(awardBean.getContent()).append(giftSpan).append(" X").append(awardBean.getNumber() + "");

        // Looks for a bitmap cached in memory under the gift URL at any size, and only the first
        // match is used.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(
                WboImageUrlUtils.getGiftUrl(awardBean.getGiftId()), imageLoader.getMemoryCache());

        if (bitmaps != null && bitmaps.size() > 0 && bitmaps.get(0) != null) {
            BitmapDrawable giftDrawable = new BitmapDrawable(bitmaps.get(0));
            // The bounds are a fixed 40 by 40, the same in both paths, so the icon has one size
            // whether it came from the cache or a fresh load.
            giftDrawable.setBounds(0, 0, 40, 40);

            try {
                giftSpan.setSpan(
                        new VerticalImageSpan(
                                giftDrawable),
                        0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The builder copies spans at append time, so the span set on giftSpan after the
                // first append is not in style yet; clearing and appending again picks it up.
                style.clear();
                style.append(awardBean.getContent()).append(giftSpan).append(" X").append(awardBean.getNumber() + "");
                contentView.setText(style);
            } catch (Exception e) {
                // On this path setText has not run yet, so after a failure the row keeps the text
                // from its previous bind.
                e.printStackTrace();
            }
        } else {
            // The text is shown without the image until the load completes. The callback runs
            // later and only updates the view if this renderer is still bound to the same item.
            contentView.setText(style);
            final OtherAwardBean boundBean = awardBean;
            // The options cache the loaded bitmap in memory, so later binds of the same gift can
            // take the cached path above.
            imageLoader.loadImage(WboImageUrlUtils.getGiftUrl(awardBean.getGiftId()), displayOptions3, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    if (awardBean != boundBean) {
                        return;
                    }
                    BitmapDrawable giftDrawable = new BitmapDrawable(bitmap);
                    giftDrawable.setBounds(0, 0, 40, 40);
                    try {
                        giftSpan.setSpan(
                                new VerticalImageSpan(
                                        giftDrawable),
                                0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        style.clear();
                        // This rebuild uses the style and giftSpan captured during this bind.
                        // Because awardBean equals boundBean here, the content and number match
                        // the text shown before the image arrived.
                        style.append(awardBean.getContent()).append(giftSpan).append(" X").append(awardBean.getNumber() + "");
                        contentView.setText(style);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

}
