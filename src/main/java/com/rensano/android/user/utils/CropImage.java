/*
 * Crops a bitmap shown in a CropImageView using a HighlightView frame. crop() stores the source,
 * and a worker thread posts cropTask to the handler, which places a centred square frame over the
 * picture. startRotate rotates the source in the background, then resets the view and the frame on
 * the handler's thread. cropAndSave copies the frame's area into a new bitmap, removes the frames
 * and recompresses the result as JPEG. The handler receives message 2000 before each background
 * job and 2001 after it.
 */
package com.rensano.android.user.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage {

    private Context context;
    CropImageView cropView;
    Handler handler;
    public boolean mWaitingToPick;
    public boolean mSaving;
    public HighlightView mCrop;
    
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, "cropdir");

    
    public CropImage(Context context, CropImageView imageView, Handler handler) {
        this.context = context;
        this.cropView = imageView;
        this.cropView.setCropImage(this);
        this.handler = handler;
    }
    
    /**
     * 压缩到 1000KB 以内
     */
    private Bitmap compressBitmap(Bitmap resultBitmap) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	int options = 100;
    	while (( baos.toByteArray().length / 1024) > 1000) {
    		baos.reset();
    		resultBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
    		options -= 10;
    	}
    	ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
    	resultBitmap = BitmapFactory.decodeStream(bais, null, null);
    	return resultBitmap;
    }

    Bitmap sourceBitmap;

    public void crop(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        startCropAsync();
    }

    /**
     * 开始裁剪
     */
    private void startCropAsync() {
        // Nothing starts once the activity is finishing.
        if (!((Activity) context).isFinishing()) {
            runInBackground(context.getResources().getString(2131165439), new CropAndSaveRunnable(this), handler);
        }
    }

    private void runInBackground(String message, Runnable runnable, Handler handler) {
        Thread t = new Thread( new CropWorker(this, message, runnable, handler));
        t.start();
    }

    /**
     * One instance, made at construction, serves both the first placement of the frame and the
     * placement after each rotation.
     */
    Runnable cropTask = new ResetRunnable(this);

    private Bitmap cropToHighlight(Bitmap bitmap) {
        Bitmap resultBitmap = bitmap;
        // Nothing in this class clears mSaving, so once one crop has run, later calls return the
        // input uncropped.
        if (mSaving) {
            return resultBitmap;
        }

        if (mCrop == null) {
            return resultBitmap;
        }

        mSaving = true;

        Rect r = mCrop.getCropRect();
        Rect drawRect = mCrop.mDrawRect;

        int width = drawRect.width();
        int height = drawRect.height();

        // The output has the size of the frame's on-screen rectangle, so the image area is
        // rescaled. For example, an 800×800 crop rectangle shown as a 400×400 frame gives a
        // 400×400 bitmap. RGB_565 keeps no alpha.
        Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(croppedImage);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, r, dstRect, null);

        resultBitmap = croppedImage;
        return resultBitmap;
    }

    /**
     * 裁剪并且保存
     */
    public Bitmap cropAndSave() {
    	Bitmap bitmap = cropToHighlight(sourceBitmap);
        // Removes the frame from the view once its rectangle has been used.
        this.cropView.mHighlightViews.clear();
        return compressBitmap(bitmap);
    }

    /**
     * 
     * @param bitmap
     * 
     * @return 裁剪并压缩后的图片
     */
    public Bitmap cropAndSave(Bitmap bitmap) {
        Bitmap cropped = cropToHighlight(bitmap);
        this.cropView.mHighlightViews.clear();
        return compressBitmap(cropped);
    }

    /**
     * 
     * 取消裁剪
     */
    public void cropCancel() {
    	this.cropView.mHighlightViews.clear();
    	this.cropView.invalidate();
    }
    
    /***
     * 保存图像至本地
     * @param bitmap
     * @return 保存路径，失败时为 null
     */
    public String saveToLocal(Bitmap bitmap) {
		String fileName = "";
		// The path is the cropdir path with ".jpg" appended, a file beside that directory and not
		// inside it; each save overwrites the same file.
		fileName = FILE_LOCAL + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A null return tells the caller that the save failed.
			fileName = null;
		} catch (IOException e) {
			e.printStackTrace();
			fileName = null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileName;
	}
    
    /***===============  旋转 =====================***/
    
    /**
     * 开始旋转处理
     */
    public void startRotate(float degree) {
        if (!((Activity) context).isFinishing()) {
            runInBackground(context.getResources().getString(2131165439), new RotateRunnable(this, degree) , handler);
        }
    }
    

    /** Shows the progress (messages 2000, 2001 of UserCropImageActivity) while runnable works. */
    static class CropWorker implements Runnable {
        private final CropImage cropImage;
        private final String message;
        private final Runnable runnable;
        private final Handler handler;

        CropWorker(CropImage cropImage, String message, Runnable runnable, Handler handler) {
            this.cropImage = cropImage;
            this.message = message;
            this.runnable = runnable;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The 2001 message sits in finally, so it arrives even if the job throws.
            handler.sendEmptyMessage(2000);
            try {
                runnable.run();
            } finally {
                handler.sendEmptyMessage(2001);
            }
        }
    }

    /** Sets up the crop of the picture: the frame is placed on the main thread (cropTask). */
    static class CropAndSaveRunnable implements Runnable {
        private final CropImage cropImage;

        CropAndSaveRunnable(CropImage cropImage) {
            this.cropImage = cropImage;
        }

        @Override
        public void run() {
            // Only posts cropTask, so the frame and view changes run on the handler's thread and
            // not on this worker.
            cropImage.handler.post(cropImage.cropTask);
        }
    }

    /** Places the frame anew: a centred square of four fifths of the picture's shorter side. */
    static class ResetRunnable implements Runnable {
        private final CropImage cropImage;

        ResetRunnable(CropImage cropImage) {
            this.cropImage = cropImage;
        }

        @Override
        public void run() {
            Bitmap bitmap = cropImage.sourceBitmap;
            // Before crop() has supplied a bitmap there is nothing to frame.
            if (bitmap == null) {
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // For a 1000×600 picture the side is 480, giving the image rectangle (260, 60, 740,
            // 540).
            float side = Math.min(w, h) * 4 / 5f;
            HighlightView view = new HighlightView(new RectF(0, 0, w, h),
                    new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2));
            // Maps the frame from image coordinates to screen coordinates through the view's
            // current matrix, so this must run after the bitmap is set on the view.
            view.computeLayout(cropImage.cropView.getImageMatrix());
            // Clearing first leaves exactly one frame, the one that mCrop refers to.
            cropImage.cropView.mHighlightViews.clear();
            cropImage.cropView.mHighlightViews.add(view);
            cropImage.mCrop = view;
            cropImage.cropView.invalidate();
        }
    }

    /** Turns the picture by degree, then shows it with the frame placed anew. */
    static class RotateRunnable implements Runnable {
        private final CropImage cropImage;
        private final float degree;

        RotateRunnable(CropImage cropImage, float degree) {
            this.cropImage = cropImage;
            this.degree = degree;
        }

        @Override
        public void run() {
            Bitmap source = cropImage.sourceBitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotating by 90 swaps width and height, and filtering smooths the resampled pixels.
            // This work runs on the worker thread.
            final Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            cropImage.sourceBitmap = rotated;
            cropImage.handler.post(new Runnable() {
                @Override
                public void run() {
                    cropImage.cropView.setImageBitmapResetBase(rotated, true);
                    // Runs cropTask directly, since this code is already on the handler's thread,
                    // so the frame is sized to the rotated dimensions.
                    cropImage.cropTask.run();
                }
            });
        }
    }
}
