/*
 * Checks the terms link on the mobile login screen. Clicking it must produce an intent, and
 * WebActivity built from that intent must show the protocol string as its title and load
 * UrlHtmlConstants.accountMobileUrl in its WebView.
 */
package com.galnotec.live.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.mobilelogin.view.MobileLoingActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void protocolLinkOpensTheWebPage() {
        MobileLoingActivity login = Robolectric.buildActivity(MobileLoingActivity.class).setup().get();
        login.findViewById(R.id.loginTextTerms).performClick();
        // Robolectric only records started intents, so the test builds WebActivity from the intent
        // itself.
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(web.getString(R.string.protocol), ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(UrlHtmlConstants.accountMobileUrl, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
