/*
 * Report screen: the layout supplies a reason picker and a remark field, and ReportPresenter
 * supplies the reason list through showReasons. The presenter also submits the chosen reason
 * together with the remark. Success shows a toast and closes the screen; errors show their message
 * as a toast.
 */
package com.galnotec.live.room.reprot.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.reprot.presenter.ReportPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 举报直播间：选一个举报原因，可填补充说明，提交
 */
public class ReportActivity extends WboActivity implements IReportView {

    private ReportPresenter presenter;
    private ReportReasonView reasonView;
    private EditText remarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reasonView = (ReportReasonView) findViewById(R.id.report_reason_view);
        remarkEdit = (EditText) findViewById(R.id.report_remark_edit);
        findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the reason and the remark at click time; the second argument is always
                // null here.
                presenter.submitReport(reasonView.getReason(), null, remarkEdit.getText().toString());
            }
        });
        // The listeners reach presenter only when clicked, so creating it after them is enough.
        presenter = new ReportPresenter(this);
        presenter.unregisterMessages();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showReasons(ArrayList<String> reasons) {
        // A null list keeps whatever reasons the view already had.
        if (reasons != null) {
            reasonView.setReasons(reasons);
        }
    }

    @Override
    public void onReportSuccess() {
        showToastById(R.string.report_success);
        finish();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
