/*
 * Opens the track-orders screen from the login screen's button. It checks that the title text in
 * the action bar's custom view reads `track_orders`, that the WebView loads the backend's base URL
 * followed by "TrackOrder", and that JavaScript is enabled for that page.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dravatra.R;
import com.dravatra.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class TrackOrderActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    @Test
    public void trackOrderLoadsTheBackendsTrackingPage() {
        Activity login = TestHost.loginScreen();
        login.findViewById(R.id.btntrackOrders).performClick();
        TrackOrderActivity track = (TrackOrderActivity) TestHost.next(login);

        assertTrue(TestHost.texts(track.getSupportActionBar().getCustomView()).contains(track.getString(R.string.track_orders)));
        WebView webView = track.findViewById(R.id.webView);
        // The page URL is the saved base URL with "TrackOrder" appended directly, so the base URL
        // must end in "/".
        assertEquals(backend.baseUrl() + "TrackOrder", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
