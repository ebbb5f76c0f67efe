package com.android.frame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.android.frame.VLApplication;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap conversions: from drawables, to PNG bytes, to JPEG files.
 */
public class VLBitmapUtils {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * PNG bytes of the bitmap; needRecycle recycles the bitmap afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/**
	 * PNG bytes of the bitmap, which stays usable.
	 */
	public static byte[] bmpToByteArr(Bitmap bitmap) {
		return bmpToByteArray(bitmap, false);
	}

	/**
	 * Saves the bitmap as a JPEG file in the app's cache folder and returns its path, or null when
	 * it cannot be written.
	 */
	public static String saveBitmapToJPEG(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		String path = new File(VLApplication.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg").getPath();
		return VLFileUtils.fileWrite(path, out.toByteArray()) ? path : null;
	}

	/** The bitmap as base64 text of its PNG bytes. */
	public static String convertIconToString(Bitmap bitmap) {
		return Base64.encodeToString(bmpToByteArr(bitmap), Base64.DEFAULT);
	}

	/**
	 * The image's bytes if they were fetched before; null otherwise, and then they are fetched and
	 * kept, and the handler (which may be null) gets them.
	 */
	public static byte[] getBitmapByteArrayFromNet(String url, VLAsyncHandler<byte[]> handler) {
		return VLHttpEngine.getInstance().httpGet(url, true, true, false, handler);
	}

	/** As getBitmapByteArrayFromNet, the bytes as base64 text. */
	public static String getBitmapByteFromNet(String url, VLAsyncHandler<byte[]> handler) {
		byte[] bytes = getBitmapByteArrayFromNet(url, handler);
		return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
	}
}
