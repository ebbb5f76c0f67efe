/*
 * Identity verification form showing a name, a card number and three square photos (front, back,
 * person), sized from the screen width at construction. setData fills in the text and starts three
 * asynchronous loads from signed URLs. Each finished load saves the bitmap as a JPEG, sets
 * imageChanged and passes the file to the AddAuthImageEvent listener. Photo taps go to the same
 * listener, and the setCard methods show a locally chosen file in place of a loaded photo.
 */
package com.galnotec.live.user.auth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.auth.bean.AuthInfoBean;
import com.rensano.android.activity.R;

import java.io.File;

@NBSInstrumented
public class AuthView extends LinearLayout implements View.OnClickListener,
		IAuthView {
	private ImageView frontImage;
	private ImageView backImage;
	private ImageView personImage;
	private TextView nameText;
	private TextView carIdText;
	/**
	 * Set when any of the three remote photos finishes loading, and never reset here. hasInput
	 * counts it as input even when both text fields are empty.
	 */
	public boolean imageChanged;
	/**
	 * Receives taps and loaded files; it may stay null, and every use checks for that.
	 */
	AddAuthImageEvent imageEvent;
	private int imageSpacing = 9;

	public AuthView(Context context) {
		super(context);
		initViews();
		initListeners();
	}

	public AuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initListeners();
	}

	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_auth_info, this);
		nameText = (TextView) view.findViewById(R.id.name);
		carIdText = (TextView) view.findViewById(R.id.carId);
		frontImage = (ImageView) view.findViewById(R.id.idimageone);
		backImage = (ImageView) view.findViewById(R.id.idimagetwo);
		personImage = (ImageView) view.findViewById(R.id.idimagethree);

		int itemWidth = getImageWidth();

		frontImage.getLayoutParams().width = itemWidth;
		frontImage.getLayoutParams().height = itemWidth;
		backImage.getLayoutParams().width = itemWidth;
		backImage.getLayoutParams().height = itemWidth;
		personImage.getLayoutParams().width = itemWidth;
		personImage.getLayoutParams().height = itemWidth;
	}

	public int getImageWidth() {
		// Reserves twice the spacing plus 24 dp (42 dp with the default 9) and splits the
		// remaining screen width into three. If 42 dp is 126 px on a 1080 px screen, each photo is
		// (1080 - 126) / 3 = 318 px, with integer division truncating.
		int margin = VLDensityUtils.dip2px((imageSpacing * 2) + 24);
		int itemWidth = (VLDensityUtils.getScreenWidth() - margin) / 3;
		return itemWidth;
	}

	private void initListeners() {
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		personImage.setOnClickListener(this);
	}

	@Override
	public void setData(AuthInfoBean authInfoBean) {
		nameText.setText(authInfoBean.realName);
		carIdText.setText(authInfoBean.cardNum);

		// Each stored path is turned into a card URL with a side tag ("f", "b", "p") and signed
		// before loading. The listener only overrides completion, so a failed or cancelled load
		// leaves imageChanged and the event untouched.
		WboImageLoaderModel.getInstance().displayImageWithCallback(
				WboHttpEngine.createSchemeRegistry().buildSignedUrl(
						WboImageUrlUtils.getCardUrl("f",
								authInfoBean.cardImgFront), null),
				frontImage, new AuthImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The bitmap is saved again as a JPEG so the listener receives a local
						// file rather than the remote URL.
						imageChanged = true;
						String imageFrontPath = VLBitmapUtils
								.saveBitmapToJPEG(loadedImage);
						File file = new File(imageFrontPath);
						if (imageEvent != null)
							imageEvent.onFrontImageLoaded(file);
					}
				});

		WboImageLoaderModel.getInstance().displayImageWithCallback(
				WboHttpEngine.createSchemeRegistry().buildSignedUrl(
						WboImageUrlUtils.getCardUrl("b",
								authInfoBean.cardImgBack), null),
				backImage, new AuthImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						String imageFrontPath = VLBitmapUtils
								.saveBitmapToJPEG(loadedImage);
						File file = new File(imageFrontPath);
						if (imageEvent != null)
							imageEvent.onBackImageLoaded(file);
						imageChanged = true;
					}

				});

		WboImageLoaderModel.getInstance().displayImageWithCallback(
				WboHttpEngine.createSchemeRegistry().buildSignedUrl(
						WboImageUrlUtils.getCardUrl("p",
								authInfoBean.cardImgPerson), null),
				personImage, new AuthImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						String imageFrontPath = VLBitmapUtils
								.saveBitmapToJPEG(loadedImage);
						File file = new File(imageFrontPath);
						imageChanged = true;
						if (imageEvent != null)
							imageEvent.onPersonImageLoaded(file);
					}

				});
	}

	@Override
	public void onClick(View v) {
		// Each case forwards the tap only when a listener is set; ids other than the three photos
		// fall through to default.
		NBSEventTraceEngine.onClickEventEnter(v, AuthView.this);
		switch (v.getId()) {
		case R.id.idimageone:
			System.out.println(WboHttpEngine.createSchemeRegistry().buildSignedUrl(
					WboImageUrlUtils.getCardUrl("f",
							"dd/3af/f8e6fb553064b3e5092b866a2973afdd.jpg"),
					null));
			if (imageEvent != null) {
				imageEvent.onFrontImageClick();
			}
			break;
		case R.id.idimagetwo:
			if (imageEvent != null) {
				imageEvent.onBackImageClick();
			}
			break;
		case R.id.idimagethree:
			if (imageEvent != null) {
				imageEvent.onPersonImageClick();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setAddAuthImageEvent(AddAuthImageEvent event) {
		imageEvent = event;
	}

	@Override
	public String getCarId() {
		return carIdText.getText().toString();
	}

	@Override
	public String getName() {
		return nameText.getText().toString();
	}

	@Override
	public void setCardFontImage(File file) {
		// FIT_XY stretches the local file to fill the fixed square whatever its aspect ratio.
		Uri uri = Uri.fromFile(file);
		frontImage.setImageURI(uri);
		frontImage.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public void setCardBackImage(File file) {
		Uri uri = Uri.fromFile(file);
		backImage.setImageURI(uri);
		backImage.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public void setCardPresonal(File file) {
		Uri uri = Uri.fromFile(file);
		personImage.setImageURI(uri);
		personImage.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public boolean getViewGone() {
		// GONE is 8, VISIBLE is 0 and INVISIBLE is 4, so masking with GONE gives 8 only for GONE.
		// For INVISIBLE, 4 & 8 = 0, which returns false.
		int flags = this.getVisibility() & View.GONE;

		return flags == View.GONE ? true : false;
	}

	/**
	 * Click methods fire on photo taps; loaded methods fire after setData saves a remote photo to
	 * a local JPEG.
	 */
	public interface AddAuthImageEvent {
		void onFrontImageClick();

		void onBackImageClick();

		void onPersonImageClick();

		void onFrontImageLoaded(File file);

		void onBackImageLoaded(File file);

		void onPersonImageLoaded(File file);
	}

	@Override
	public boolean hasInput() {
		// Any non-empty text field or any completed remote photo load counts as input; with both
		// fields empty and no load finished it returns false.
		if (!VLTextUtils.isEmpty(carIdText.getText().toString())
				|| !VLTextUtils.isEmpty(nameText.getText().toString())
				|| imageChanged) {
			return true; // 有输入
		}
		return false;
	}

	/**
	 * Base for the setData listeners: start, failure and cancellation are no-ops, so subclasses
	 * implement only onLoadingComplete.
	 */
	abstract class AuthImageLoadingListener implements ImageLoadingListener {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}

}
