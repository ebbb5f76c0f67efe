/*
 * Contract for the festival tip view. Its update methods take a MoonBoxProgressBean for the box
 * bar and the gift and love stats, one sets the user's count, and a nested listener reports send
 * and play-detail taps.
 */
package com.galnotec.live.activities.moonfestival.view.TipDialog;

import com.galnotec.live.activities.moonfestival.bean.MoonBoxProgressBean;

public interface ImoonFestivalTipView {
    void updateProgress(MoonBoxProgressBean moonBoxProgressBean);

    void updateBoxProgress(MoonBoxProgressBean moonBoxProgressBean);

    void updateGiftStats(MoonBoxProgressBean moonBoxProgressBean);

    void updateLoveStats(MoonBoxProgressBean moonBoxProgressBean);

    void setUserAmount(int amount);

    boolean isShowing();

    void show();

    void setViewActionListener(OnViewActionListener listener);

    interface OnViewActionListener {
        void onSendClick();

        void onPlayDetailClick();
    }
}
