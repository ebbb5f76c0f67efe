/*
 * A confirmation dialog that appends a download progress bar under its standard content. The
 * parent builds the content first, then the progress bar layout is inflated and added to the same
 * container. The constructor passes null for every parent argument.
 */
package com.galnotec.live.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.rensano.android.activity.R;

public class AppDownLoadDialog extends ConfirmDialog {

    private ProgressBar progressBar;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, TextView tvContent) {
        super.onCreateContent(inflater, container, tvContent);
        // Inflating with attachToRoot false returns the bar itself rather than the container, so
        // the addView below adds it exactly once.
        progressBar = (ProgressBar) inflater.inflate(R.layout.app_update_progressbar, container, false);
        container.addView(progressBar);
    }

    protected AppDownLoadDialog() {
        super((Context) null, (String) null, (String) null, (String) null, (String) null,
                (WBoDialog.OnConfirmClickListener) null);
    }
}
