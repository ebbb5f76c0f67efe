/*
 * Renders gift messages: the sender's avatar, the message text coloured from its fourth character
 * on, and the gift image loaded asynchronously and inserted as an inline image span. It reuses the
 * text layouts for both directions. Because row views are recycled, each bind creates a new
 * SpannableString, and the load callback compares it with the one captured at bind time to drop
 * stale results.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

public class MsgGiftRender extends MsgItemRender {
	/**
	 * Gift images are cached in memory and on disk, and unlike the base imageOptions they get no
	 * rounded display.
	 */
	private DisplayImageOptions giftImageOptions;

	private VLRoundImageView photoView;

	private TextView textView;

	private android.text.SpannableString spannable;

	private String indent = "    ";

	public MsgGiftRender(Context context, BaseTypeAdapter<PrivateChatDetail> adapter, int viewType) {
		super(context, adapter, viewType);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		giftImageOptions = builder.build();
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void bind(int position) {
		super.bind(position);

		photoView = (VLRoundImageView) holder.findView(itemView, R.id.photo);
		textView = (TextView) holder.findView(itemView, R.id.text);
		WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(detail.getAvater()),
				photoView);

		// Characters from index 3 to the end take the nickname colour; for example, a 10-character
		// message colours indices 3 to 9.
		spannable = new SpannableString(detail.getMsg());
		// 颜色
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chat_nickname_color)), 3,
				detail.getMsg().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
		// Captured so the asynchronous callback can tell whether the row was rebound, which
		// replaces the spannable field, before the image arrived.
		final SpannableString boundSpannable = spannable;
		WboImageLoaderModel.getInstance().getImageLoader()
				.loadImage(detail.getGiftUrl(), giftImageOptions, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// A later bind has replaced the field, so this bitmap belongs to an
						// earlier position and is discarded.
						if (spannable != boundSpannable) {
							return;
						}
						BitmapDrawable bmpDraw = new BitmapDrawable(loadedImage);
						// The drawable gets fixed bounds of 40 by 40 pixels whatever the bitmap's
						// size.
						bmpDraw.setBounds(0, 0, 40, 40);
						try {
							// The image replaces the single character two positions before the
							// first "X"; with X at index 12 the span covers index 10. A missing X
							// gives -1 and negative indexes, and the resulting exception is caught
							// below.
							int x = detail.getMsg().indexOf("X");
							spannable.setSpan(new VerticalImageSpan(bmpDraw), x - 2, x - 1,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView.setText(spannable);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}

	@Override
	protected int getFromLayoutId() {
		return R.layout.text_from_item;
	}

	@Override
	protected int getToLayoutId() {
		return R.layout.text_to_item;
	}

}
