/*
 * Runs the report screen, loading the reason list for the view and sending the user's report
 * through ReportModel. startReport opens ReportActivity and saves the reported user and room in
 * static fields, which submitReport later reads. So startReport must run before submitReport, and
 * each new call replaces the values of the one before.
 */
package com.galnotec.live.room.reprot.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.reprot.model.ReportModel;
import com.galnotec.live.room.reprot.view.IReportView;
import com.galnotec.live.room.reprot.view.ReportActivity;
import com.galnotec.live.utils.IntentUtils;

import java.io.File;
import java.util.ArrayList;

public class ReportPresenter extends Presenter {

    /**
     * Static so that the presenter ReportActivity creates sees the ids that startReport set, and
     * shared by every instance.
     */
    private static long reportedUserId;
    private static long roomId;

    private IReportView view;
    private ReportModel model;

    public ReportPresenter(IReportView view) {
        this.view = view;
        model = new ReportModel();
    }

    public static void startReport(Activity activity, long reportedUserId, long roomId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        IntentUtils.startActivityWithDefaultAnim(activity, intent);
        ReportPresenter.reportedUserId = reportedUserId;
        ReportPresenter.roomId = roomId;
    }

    /**
     * Despite its name, this requests the reason list and hands the result to the view even when
     * the request fails, then shows the error.
     */
    public void unregisterMessages() {
        model.getReportReasons(new VLAsyncHandler<ArrayList<String>>(null, 0) {

            @Override
            protected void onResult(boolean success) {
                view.showReasons(getResult());
                if (!success) {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }

            }
        });
    }

    /**
     * Sends the ids saved by the last startReport along with the user's choices, and tells the
     * view of success or shows the error code and message.
     */
    public void submitReport(String reason, File imageFile, String remark) {
        model.submitReport(reportedUserId, roomId, reason, imageFile, remark, new VLAsyncHandler<String>(null, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.onReportSuccess();
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
