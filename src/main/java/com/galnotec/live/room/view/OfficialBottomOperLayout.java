/*
 * Bottom bar for official rooms that hides the game button. setState handles only two states: 3
 * shows the hidden-game image and hides origami and gift, and 4 shows origami and gift and hides
 * both game images. Any other state leaves the buttons as they are.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OfficialBottomOperLayout extends RoomBottomOperLinearLayout {
    public OfficialBottomOperLayout(Context context) {
        super(context);
    }

    public OfficialBottomOperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor hides the game button.
        gameImage.setVisibility(GONE);
    }

    @Override
    public void setState(int state) {
        if(state == 3){
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.VISIBLE);
            origamiView.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);
        }else if(state == 4){
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.GONE);
            origamiView.setVisibility(View.VISIBLE);
            giftImage.setVisibility(View.VISIBLE);
        }
    }
}
