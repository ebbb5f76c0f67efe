/*
 * A RelativeLayout that shows a countdown text and an icon. The icon image is built by masking the
 * top rows of a base picture according to progress and then drawing the result over a background
 * picture. Callers set progressMax first and then drive setCurrentProgress, setCountDown, reset
 * and setLimitReason. reset arms canReceive so that one tap connects the game chat socket. Bitmaps
 * are decoded lazily and kept across calls until releaseBitmaps recycles them.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.game.bean.GetXiuZuanIconBean;
import com.galnotec.live.room.game.bean.GetXiuZuanSuccessBean;
import com.rensano.android.activity.R;

/**
 * 游戏界面需要显示的获取秀钻的view
 *
 */
@NBSInstrumented
public class GetXiuZuanIconView extends RelativeLayout implements IGetXiuZuanIconView {

    private ImageView iconView;
    private TextView timeTextView;
    private int progressMax;
    private int currentProgress;
    private Bitmap baseBitmap = null;
    private Bitmap maskBitmap = null;
    private Bitmap progressBitmap = null;
    private Bitmap backgroundBitmap = null;
    private Bitmap resultBitmap = null;
    /**
     * Index 1 is the mask, index 2 is the base picture that the mask cuts into, and index 3 is the
     * background drawn beneath it.
     */
    private int[] iconResIds = new int[]{-1, R.drawable.mask, R.drawable.img_xiuzuan_liang, R.drawable.img_xiuzuan_huise};
    private IGetXiuZuanTipsDialog tipsDialog;

    /**
     * Set true only by reset; a click, updateIcon and setLimitReason all clear it.
     */
    private boolean canReceive;

    public GetXiuZuanIconView(Context context) {
        super(context);
        initView(context);
    }

    public GetXiuZuanIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_get_xiuzuan_icon, this, true);
        iconView = (ImageView) rootView.findViewById(R.id.xiuzun_progress);
        timeTextView = (TextView) rootView.findViewById(R.id.get_xiuzuan_icon_time_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (canReceive) {
                    RoomChatModel.connectGameChat().connectSocket();
                }
                // Cleared even when it was already false, so a second tap before the next reset
                // does nothing.
                canReceive = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        timeTextView.setMaxLines(1);
        timeTextView.setTextSize(11);
    }

    @Override
    public void updateIcon(GetXiuZuanIconBean iconBean) {
        // Always shows the view and disarms the click; only when addTime has reached totalTime
        // does reset re-arm it and draw the full icon.
        setVisibility(View.VISIBLE);
        canReceive = false;
        if (iconBean.getAddTime() >= iconBean.getTotalTime()) {
            reset();
        }
    }

    @Override
    public void setCountDown(int countDown) {
        timeTextView.setText(VLTimeUtils.formatTimeFromLeftTime(countDown));
    }

    @Override
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        // The masked band shrinks as progress grows: with progressMax 100 and currentProgress 70,
        // 30 is passed, so the top 30% of rows are masked.
        updateProgressBitmap(progressMax - this.currentProgress);
        composeIcon();
    }

    @Override
    public void reset() {
        // Passing 0 reads no mask rows, so the base picture is shown unchanged; setLimitReason
        // passes progressMax and masks every row.
        updateProgressBitmap(0);
        composeIcon();
        canReceive = true;
        timeTextView.setText("可领取");
    }

    @Override
    public void setLimitReason(String reason) {
        timeTextView.setText(reason);
        canReceive = false;
        updateProgressBitmap(progressMax);
        composeIcon();
    }

    @Override
    public void setProgressMax(int max) {
        this.progressMax = max;
    }

    @Override
    public ImageView getXiuZuanIcon() {
        return iconView;
    }

    /**
     * One tips dialog is created lazily and reused, so each success refreshes its text and shows
     * it again.
     */
    @Override
    public void showSuccessTips(GetXiuZuanSuccessBean getXiuZuanSuccessBean) {
        if(tipsDialog == null){
            tipsDialog = new GetXiuZuanTipsDialog(getContext());
        }
        tipsDialog.setData(getXiuZuanSuccessBean);
        tipsDialog.show();
    }

    /**
     * Copies the base pixels, reads mask pixels for the top rows given by progress over
     * progressMax, and writes the mixed result into progressBitmap, which is created once and then
     * reused. progressMax must be set first, because the row count divides by it.
     */
    private void updateProgressBitmap(int progress) {
        if (baseBitmap == null || baseBitmap.isRecycled()) {
            baseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), iconResIds[2]);
        }
        if (baseBitmap == null) {
            return;
        }
        // The mask is scaled to the base's size so that the mask and base pixel arrays line up
        // index for index.
        if (maskBitmap == null || maskBitmap.isRecycled() && iconResIds[1] != -1) {
            maskBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), iconResIds[1]);
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
        }
        if (maskBitmap == null) {
            return;
        }

        int nWidth = maskBitmap.getWidth();
        int nHeight = maskBitmap.getHeight();
        if (progressBitmap == null) {
            progressBitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
        }

        int[] pixels = new int[nWidth * nHeight];//原始颜色
        int[] alphaValues = new int[nWidth * nHeight];//透明度

        // Example: progress 40 with progressMax 100 and a base height of 50 gives (int)(0.4 * 50)
        // = 20 mask rows.
        int bitmapHeightProgress = (int) (((double) progress / (double) (progressMax)) * baseBitmap.getHeight());
        baseBitmap.getPixels(pixels, 0, nWidth, 0, 0, nWidth, nHeight);
        // Only the top bitmapHeightProgress rows are copied; the rest of alphaValues stays 0, so
        // those base pixels pass through unchanged.
        maskBitmap.getPixels(alphaValues, 0, nWidth, 0, 0, nWidth, bitmapHeightProgress);

        for (int j = 0; j < alphaValues.length; ++j) {
            // An opaque black mask pixel makes the output pixel fully transparent.
            if (alphaValues[j] == 0xFF000000) {
                pixels[j] = 0x0;
            } else {
                // Example: a mask alpha of 0x40 gives 0xFF000000 - 0x40000000 = 0xBF000000 in
                // wrapping int arithmetic, and a mask pixel with alpha 0 but some colour gives a
                // fully opaque pixel.
                if (alphaValues[j] != 0) {
                    //让透明度在16进制0xFF00000中，从0x00000开始反向转换成0xFF00000
                    alphaValues[j] = alphaValues[j] & 0xFF000000;
                    alphaValues[j] = 0xFF000000 - alphaValues[j];

                    //把透明度加到原来的图片颜色上,清空原有的透明度0xFF000000，才能正常转换
                    pixels[j] = pixels[j] & 0x00FFFFFF;
                    pixels[j] = pixels[j] | alphaValues[j];
                }
            }
        }
        progressBitmap.setPixels(pixels, 0, nWidth, 0, 0, nWidth, nHeight);
    }

    /**
     * Each call allocates a new result bitmap and draws the background first and the progress
     * bitmap on top, so the background shows wherever progress pixels were made transparent.
     */
    private void composeIcon() {
        if (backgroundBitmap == null) {
            backgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), iconResIds[3]);
        }

        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            return;
        }

        resultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        }

        if (progressBitmap == null || progressBitmap.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        canvas.drawBitmap(progressBitmap, 0, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        iconView.setImageBitmap(resultBitmap);
    }

    @Override
    public void releaseBitmaps() {
        // The image is cleared first so the view never draws a bitmap recycled below; the fields
        // are nulled so the next update decodes them again.
        iconView.setImageBitmap(null);
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            baseBitmap.recycle();
            baseBitmap = null;
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (progressBitmap != null && !progressBitmap.isRecycled()) {
            progressBitmap.recycle();
            progressBitmap = null;
        }

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }
}
