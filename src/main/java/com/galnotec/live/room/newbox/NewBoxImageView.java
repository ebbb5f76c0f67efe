/*
 * Image view showing a box-level picture; setLevelWithTag also stores the tag that
 * ActivityIconContainerView uses to order its children.
 */
package com.galnotec.live.room.newbox;

import android.content.Context;
import android.widget.ImageView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class NewBoxImageView extends ImageView {

    public NewBoxImageView(Context context) {
        super(context);
    }

    private void applyDefaults() {
        setAdjustViewBounds(true);
        int padding = VLResourceUtils.getDimen(R.dimen.dp10);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Levels other than 1 to 3 keep the current image. The defaults are applied on every call,
     * since the constructor does not apply them.
     */
    public void setLevel(int level) {
        switch (level) {
            case 1:
                this.setImageResource(R.drawable.box_level_1);
                break;
            case 2:
                this.setImageResource(R.drawable.box_level_2);
                break;
            case 3:
                this.setImageResource(R.drawable.box_level_3);
                break;
        }

        applyDefaults();
    }

    public void setLevelWithTag(int tag, int level) {
        setTag(tag);
        setLevel(level);
    }
}
