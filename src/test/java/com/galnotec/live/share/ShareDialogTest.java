/*
 * Checks that the share sheet hands each platform on. WeChat shows a not-installed toast. Weibo
 * starts WeiBoShareCallBackActivity for a result, carrying the share data as the "sharedata"
 * extra.
 */
package com.galnotec.live.share;

import android.app.Activity;
import android.content.Intent;

import com.galnotec.live.app.LastToast;
import com.galnotec.live.share.presenter.ShareUtils;
import com.galnotec.live.share.view.WeiBoShareCallBackActivity;
import com.rensano.android.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Test
    public void shareSheetHandsEachPlatformOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The share data is built before the sheet is shown, with an empty first argument, and the
        // sheet is shown with a null second argument.
        ShareUtils.buildShareBean("", "主播美美");
        ShareUtils.showShareDialogSimple(activity, null);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.wechat).performClick();
        // WeChat is not installed in the test environment, so the toast saying so is expected.
        assertEquals("没有安装微信", LastToast.text());

        sheet.findViewById(R.id.sinaweibo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WeiBoShareCallBackActivity.class.getName(), next.getComponent().getClassName());
        // The share data must travel to the Weibo screen as a serializable extra.
        assertNotNull(next.getSerializableExtra("sharedata"));

        // Weibo sign-in stand-in reports cancelled: the share screen closes again
        WeiBoShareCallBackActivity weibo = Robolectric.buildActivity(WeiBoShareCallBackActivity.class, next).setup().get();
        assertTrue(weibo.isFinishing());
    }
}
