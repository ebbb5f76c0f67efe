/*
 * Contract for the treasure box dialog: show or hide it, push the key count and box info, check
 * visibility, and receive open and detail clicks through BoxListener.
 */
package com.galnotec.live.room.box.view;

import com.galnotec.live.activities.treasurebox.bean.BoxInfoBean;

public interface IHostBoxView {

    IHostBoxView setBoxListener(BoxListener l);

    void dismiss2();

    void show();

    void hide();

    void setKeyNumber(int num);

    void setBoxInfo(BoxInfoBean boxInfoBean);

    boolean isBoxShowing();

    interface BoxListener {

        void onOpenBoxClick();

        void onDetailClick();
    }
}
