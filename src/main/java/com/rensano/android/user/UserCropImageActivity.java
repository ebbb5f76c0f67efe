/*
 * Lets the user crop the image file whose path arrives in the "path" extra, and returns the saved
 * crop's path in a "path" extra with RESULT_OK. onCreate sets the layout and runs initViews.
 * initViews reads the screen size, decodes a downscaled bitmap through createBitmap, hands it with
 * the crop view and handler to a CropImage, and adds a centered progress bar. The handler shows
 * that bar and disables the crop view on SHOW_PROGRESS, and reverses both on REMOVE_PROGRESS.
 */
package com.rensano.android.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.user.utils.CropImage;
import com.rensano.android.user.utils.CropImageView;

@SuppressLint("HandlerLeak")
public class UserCropImageActivity extends Xiu8Activity implements
		View.OnClickListener {

	private CropImageView cropImageView;
	private Button saveButton, cancelButton;

	private CropImage cropImage;
	private String imagePath = "CropImageActivity";
	private Bitmap bitmap;
	public final static int SHOW_PROGRESS = 2000;
	public final static int REMOVE_PROGRESS = 2001;
	/**
	 * Screen size in pixels, set by initScreenSize; createBitmap receives these as parameters, so
	 * its reassignments leave the fields untouched.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	ProgressBar progressBar;
	// Shows or hides the progress indicator while the crop is being processed
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				progressBar.setVisibility(View.VISIBLE);
				cropImageView.setEnabled(false);
				break;
			case REMOVE_PROGRESS:
				progressBar.setVisibility(View.GONE);
				cropImageView.setEnabled(true);
				break;
			default:
				break;
			}
		}
	};

	private void initViews() {
		initScreenSize();
		imagePath = getIntent().getStringExtra("path");
		VLDebug.logI("get image path is= " + imagePath);

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		saveButton = (Button) findViewById(R.id.btn_save);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// A null decode or any exception shows the not-found toast and finishes; finish() does not
		// return early, so addProgressbar still runs afterwards.
		try {
			bitmap = createBitmap(imagePath, screenWidth, screenHeight);
			if (bitmap == null) {
				showToast("没有找到图片");
				finish();
			} else {
				startCrop(bitmap);
			}
		} catch (Exception e) {
			showToast("没有找到图片");
			finish();
		}

		addProgressbar();
	}

	/**
	 * cropImage is only assigned here, and the save button relies on it being set.
	 */
	private void startCrop(Bitmap bitmap) {
		cropImageView.clear();
		cropImageView.setImageBitmap(bitmap);
		cropImageView.setImageBitmapResetBase(bitmap, true);

		cropImage = new CropImage(UserCropImageActivity.this, cropImageView,
				handler);
		cropImage.crop(bitmap);
	}

	private void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	protected void addProgressbar() {
		progressBar = new ProgressBar(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addContentView(progressBar, params);
		progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reads only the bounds first, then picks a sample size from the ratio of the image's longer
	 * side to the matching screen side. Example: a 3000x2000 image on a 1080x1920 screen gives
	 * widthRatio 3000/1080 ≈ 2.78, target height (int)(2000/2.78) = 720, and inSampleSize
	 * (int)2.78 + 1 = 3. Returns null when decoding throws.
	 */
	public Bitmap createBitmap(String uri_head, int screenWidth,
			int screenHeight) {
		Bitmap src = null;
		double widthRatio = 0;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uri_head, options);
			int w = options.outWidth;
			int h = options.outHeight;

			// If either side is smaller than the screen, widthRatio stays 0, so inSampleSize
			// becomes 1 and the image decodes at full size.
			if (w < screenWidth || h < screenHeight) {
				screenWidth = w;
				screenHeight = h;
			} else {

				if (w > h) {
					widthRatio = (double) w / screenWidth;
					screenHeight = (int) (h / widthRatio);
				} else {
					widthRatio = (double) h / screenHeight;
					screenWidth = (int) (w / widthRatio);
				}
			}

			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inSampleSize = (int) widthRatio + 1;
			options1.inJustDecodeBounds = false;
			options1.outHeight = screenHeight;
			options1.outWidth = screenWidth;
			src = BitmapFactory.decodeFile(uri_head, options1);
		} catch (Exception e) {
			VLDebug.logE("user head image " + "inSampleSize error ");
		}
		return src;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			Bitmap saveBitmap = cropImage.cropAndSave();
			String path = cropImage.saveToLocal(saveBitmap);
			VLDebug.logI("crop image path is = " + path);
			Intent intent = new Intent();
			intent.putExtra("path", path);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_crop_image);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bitmap != null) {
			bitmap = null;
		}
	}

}
