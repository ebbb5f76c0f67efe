package com.galnotec.live.update;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.app.LastToast;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.rensano.android.activity.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The installed build is older than the server's latest (the manifest gives the current one). */
    private static void installedVersion(String versionName) {
        // Must run before the activity is built, because the home screen's check sends whatever
        // version name it reads when it starts.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = versionName;
    }

    @Test
    public void olderBuildIsOfferedTheUpdateAtHomeAndItsDownloadStarts() {
        installedVersion("0.9.0");
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog exists only after the server has answered, so the test polls through the
        // server's idle loop rather than asserting at once.
        assertTrue(StandInServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("0.9.0", StandInServer.lastParams("/app/checkUpdate").get("version"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.0.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // Clicking update hides the button and shows the update_dialog_rl row in its place until
        // the download ends.
        dialog.findViewById(R.id.update_dialog_update).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_dialog_update).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_dialog_rl).getVisibility());
        // the server's release has no file to fetch: the download fails and the button comes back
        assertTrue(StandInServer.idleUntil(() -> "更新失败".equals(LastToast.text())));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_dialog_update).getVisibility());

        // closed today: the next start does not ask again
        dialog.findViewById(R.id.update_dialog_close).performClick();
        assertTrue(!dialog.isShowing());
        // Clears the shadow's latest dialog, so the null check at the end can only see a dialog
        // from the second start.
        ShadowAlertDialog.reset();
        // The first request's map is kept so the wait below can spot a new request by identity,
        // since both requests carry the same version.
        Map<String, String> first = StandInServer.lastParams("/app/checkUpdate");
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastParams("/app/checkUpdate") != first));
        // After the second answer, one more second of idling gives a late dialog time to show
        // before the test asserts there is none.
        long end = System.currentTimeMillis() + 1000;
        StandInServer.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsCheckOfTheCurrentBuildSaysItIsTheLatest() {
        // No version is overridden here, so the app sends 1.0.0, which the server treats as its
        // latest.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_update).performClick();
        assertTrue(StandInServer.idleUntil(() -> "已经是当前最新版本！".equals(LastToast.text())));
        assertEquals("1.0.0", StandInServer.lastParams("/app/checkUpdate").get("version"));
        // The request also carries the app's session id.
        assertEquals(WboAppInfo.getSid(), StandInServer.lastParams("/app/checkUpdate").get("sid"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
