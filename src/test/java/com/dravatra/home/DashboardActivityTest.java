/*
 * Drives the dashboard through TestHost against a StubBackend that is reset before each test. The
 * tests check the driver's day shown at the top and where the menu rows lead. They also cover
 * logging out through the settings popup and its confirm dialog. The `open` and `logOut` helpers
 * hold the tap sequences the tests share. Session counts and saved preferences show whether the
 * server-side sign-out actually happened.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.util.GstiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Taken from TestHost and reset in setUp, so counts such as `activeSessions` start afresh in
     * every test.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    /** Clicks the view and answers the intent of the screen it starts. */
    private Intent open(Activity dashboard, int id) {
        // `settle` runs between the click and the read, so the intent is taken only after the
        // click has had its 200 ms. `getNextStartedActivity` removes the intent it returns, so
        // each call sees the next start.
        dashboard.findViewById(id).performClick();
        TestHost.settle(200);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Returns the fully qualified class name of the target activity, so it compares directly with
     * `Class.getName()`.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theDashboardShowsTheDriversDay() {
        Activity dashboard = TestHost.dashboard();

        List<String> texts = TestHost.texts(dashboard.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sam Carter"));
        assertTrue(texts.contains("R-12"));
        // Today's date in US month/day/year form with leading zeros, the same format the dashboard
        // is expected to show.
        assertTrue(texts.contains(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date())));
        assertTrue(texts.contains("Version 2.0.79"));
        // The clock-in time of the login answer, e.g. "07:45 AM".
        assertTrue(((TextView) dashboard.findViewById(R.id.clock_in_time)).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void theRowsThatNoOtherTestOpensOpenTheirScreens() {
        Activity dashboard = TestHost.dashboard();

        assertEquals(TrackOrderActivity.class.getName(), screen(open(dashboard, R.id.menu_track_order)));
        // Every one of these rows must open the same placeholder activity. Its "screen_name" extra
        // must equal one of the texts inside the row that was tapped, so each row passes its own
        // label.
        int[] notYet = {R.id.menu_messages, R.id.menu_memo_photo, R.id.menu_vehicle_checklist,
                R.id.menu_order_summary, R.id.menu_map_see_route};
        for (int id : notYet) {
            Intent intent = open(dashboard, id);
            assertEquals(FeatureNotImplementedActivity.class.getName(), screen(intent));
            assertTrue(TestHost.texts(dashboard.findViewById(id)).contains(intent.getStringExtra("screen_name")));
        }
    }

    /** The settings icon, "Log out", "Yes". */
    private static void logOut(Activity dashboard) {
        // The settings icon opens a popup window, not a dialog. The popup's content view is the
        // list of choices, and "Log out" must be its first item.
        dashboard.findViewById(R.id.action_img_setting).performClick();
        ListView items = (ListView) shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(dashboard.getString(R.string.log_out), items.getAdapter().getItem(0));
        // Clicking position 0 stands for the tap on "Log out". The confirm dialog it opens is the
        // latest dialog, and its text must be the `sure_log_out` string.
        items.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog.getWindow().getDecorView()).contains(dashboard.getString(R.string.sure_log_out)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 3000 ms wait covers the sign-out call that the positive button starts before the
        // assertions run.
        TestHost.settle(3000);
    }

    @Test
    public void logOutSignsOutAndStartsOver() {
        Activity dashboard = TestHost.dashboard();
        // Reaching the dashboard leaves exactly one session open on the backend. This is the
        // baseline that the logout must bring back to 0.
        assertEquals(1, backend.activeSessions());

        logOut(dashboard);

        assertEquals(0, backend.activeSessions());
        // Logging out leaves both saved values as empty strings, which is how these tests read a
        // cleared preference.
        assertEquals("", GstiUtil.getSavedPreferences(dashboard, "login_result"));
        assertEquals("", GstiUtil.getSavedPreferences(dashboard, "api_token"));
        assertTrue(dashboard.isFinishing());
        Activity splash = TestHost.next(dashboard);
        assertTrue(splash instanceof SplashActivity);
        // Drops any intents the splash has already queued, so `nextWhenStarted` reads only what
        // the splash starts from here on, which must be the login screen.
        shadowOf(splash).clearNextStartedActivities();
        assertTrue(TestHost.nextWhenStarted(splash) instanceof LoginActivity);
    }

    @Test
    public void logOutWithoutTheNetworkSaysSoAndKeepsTheSession() {
        Activity first = TestHost.dashboard();
        // The app starts again, signed in, while its server can't be reached.
        GstiUtil.savePreferences(first, "Base_Url", "http://127.0.0.1:1/");
        Activity splash = TestHost.start(new Intent(first, SplashActivity.class));
        shadowOf(splash).clearNextStartedActivities();
        Activity dashboard = TestHost.nextWhenStarted(splash);

        logOut(dashboard);

        // When the sign-out call fails, the confirm dialog is closed and a `network_failed` toast
        // is shown. The server session stays at 1 and the dashboard does not finish.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(dashboard.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.activeSessions());
        assertFalse(dashboard.isFinishing());
    }
}
