package com.galnotec.live.activities.workerday.view.iconview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rensano.android.activity.R;

public class WorkerDayIconView extends ImageView implements IWorkerDayIconView {
    public WorkerDayIconView(Context context) {
        // Delegates with no attributes, so views built in code and inflated from layouts share one
        // setup path.
        this(context, null);
    }

    public WorkerDayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLevel(int level) {
        applyLevelImage(level);
    }

    /**
     * Levels 1 to 6 pick the matching drawable. Any other value, such as 0 or 7, falls back to the
     * level 1 image, so the view always shows an image after setLevel.
     */
    private void applyLevelImage(int level) {
        switch (level) {
            case 1:
                this.setImageResource(R.drawable.workerday_house_level1);
                break;
            case 2:
                this.setImageResource(R.drawable.workerday_house_level2);
                break;
            case 3:
                this.setImageResource(R.drawable.workerday_house_level3);
                break;
            case 4:
                this.setImageResource(R.drawable.workerday_house_level4);
                break;
            case 5:
                this.setImageResource(R.drawable.workerday_house_level5);
                break;
            case 6:
                this.setImageResource(R.drawable.workerday_house_level6);
                break;
            default:
                this.setImageResource(R.drawable.workerday_house_level1);
                break;
        }
    }
}
