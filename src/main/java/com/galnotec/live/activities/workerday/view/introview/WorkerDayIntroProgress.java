/*
 * A progress row inflated from its own layout, holding a type label, a description text and a
 * progress bar. setProgressInfo sets all three at once. The two single setters change only the bar
 * or only the description, and leave the label as last set.
 */
package com.galnotec.live.activities.workerday.view.introview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class WorkerDayIntroProgress extends RelativeLayout implements IWorkerDayIntroProgress {
    private TextView typeText;
    private TextView describeText;
    private ProgressBar progressBar;

    public WorkerDayIntroProgress(Context context) {
        this(context, null);
    }

    public WorkerDayIntroProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated in the constructor, so every setter can use the fields right away.
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this layout makes the inflated content children of the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.workerdayintro_progress, this, true);
        typeText = (TextView) v.findViewById(R.id.tv_current_type);
        describeText = (TextView) v.findViewById(R.id.tv_current_progress_number);
        progressBar = (ProgressBar) v.findViewById(R.id.item_worker_progress);
    }

    @Override
    public void setCurrentProgressNumber(int currentNumber) {
        progressBar.setProgress(currentNumber);
    }

    @Override
    public void setDescribe(String describe) {
        describeText.setText(describe);
    }

    @Override
    public void setProgressInfo(int brickOrPlank, int progress, String describe) {
        // 0 gives the label used for the plank row and 1 the label for the brick row, matching the
        // ids the intro dialog passes. Any other value keeps the current label but still updates
        // the text and the progress.
        switch (brickOrPlank) {
            case 0:
                typeText.setText("木板");
                break;
            case 1:
                typeText.setText("板砖");
                break;
            default:
                break;
        }
        describeText.setText(describe);
        progressBar.setProgress(progress);
    }
}
