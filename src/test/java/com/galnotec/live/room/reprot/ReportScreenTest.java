/*
 * Reports a room through ReportPresenter.startReport and checks the reason, reported user and
 * remark that StandInServer recorded for /img/upload/report.
 */
package com.galnotec.live.room.reprot;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.galnotec.live.room.reprot.presenter.ReportPresenter;
import com.galnotec.live.room.reprot.view.ReportActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aRoomIsReportedWithTheChosenReason() {
        Screens.login("xiaoming", "123456");
        FragmentActivity room = Screens.host();
        ReportPresenter.startReport(room, 20001, 20001);
        ReportActivity report = Screens.next(room);
        android.widget.TextView first = (android.widget.TextView) report.findViewById(R.id.item_report_reason_tv1);
        // The reason rows are filled from the server, and a non-null tag on the first row marks it
        // as loaded. Its text is read only after that, so the expected reason is the one the
        // server supplied.
        Screens.until(() -> first.getTag() != null);
        String reason = first.getText().toString();
        first.performClick();
        ((EditText) report.findViewById(R.id.report_remark_edit)).setText("画面违规");
        report.findViewById(R.id.report_submit).performClick();
        // The screen finishes after submitting, so once it is finishing lastParams holds this
        // report.
        Screens.until(report::isFinishing);
        assertEquals(reason, StandInServer.lastParams("/img/upload/report").get("reason"));
        // Both ids passed to startReport are 20001, so this only shows that value reached
        // repUserId.
        assertEquals("20001", StandInServer.lastParams("/img/upload/report").get("repUserId"));
        assertEquals("画面违规", StandInServer.lastParams("/img/upload/report").get("remark"));
    }
}
