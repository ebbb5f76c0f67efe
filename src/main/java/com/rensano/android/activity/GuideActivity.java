/*
 * Shows the guide images as swipeable full-screen pages. Tapping the last page opens MainActivity
 * and closes the guide. The pages are built in onResume, so every resume creates new ImageViews
 * and hands a fresh array to the pager.
 */
package com.rensano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.frame.VLActivity;
import com.android.frame.ui.VLPagerView;
import com.rensano.android.main.MainActivity;
import com.rensano.android.R;

/**
 * 引导页
 */
public class GuideActivity extends VLActivity {
    /**
     * Array order is page order, and the last entry is the page that gets the click handler. The
     * array must not be empty, or images.length - 1 would index -1.
     */
    private final int[] guideImageIds = {R.drawable.leadguide1, R.drawable.leadguide2,
            R.drawable.leadguide3, R.drawable.leadguide4};

    protected void onCreate(Bundle savedInstanceState) {
        setWindowNoTitle();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VLPagerView pager = (VLPagerView) findViewById(R.id.guide_vlipageview);
        View[] images = new View[guideImageIds.length];
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(guideImageIds[i]);
            // CENTER_CROP fills the whole page and trims the image edges instead of leaving bars.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images[i] = iv;
        }

        // only the last page reacts to a click
        images[images.length - 1].setOnClickListener(new GuideClickListener(this));
        pager.setPagers(images);
    }


    /** 最后一页：进首页 */
    static final class GuideClickListener implements View.OnClickListener {
        private final GuideActivity activity;

        GuideClickListener(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            MainActivity.startSelf(activity);
            // Finishing here means pressing back in MainActivity does not return to the guide.
            activity.finish();
        }
    }
}
