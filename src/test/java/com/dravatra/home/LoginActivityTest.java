/*
 * Exercises the login screen against the stub backend. A wrong password shows the server's error,
 * and a correct one opens the dashboard and saves the login. Empty fields are rejected locally.
 * The fingerprint icon can log the last user in again. The tests also check what login writes to
 * shared preferences: the saved result and model, the refresh token, and a stored password form
 * that never contains the typed password. The fingerprint test runs Robolectric's biometric
 * shadows through both the "no lock set" branch and a successful prompt.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.base.BaseActivity;
import com.dravatra.model.LoginModel;
import com.dravatra.model.LoginResult;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    @Test
    public void logInOpensTheDashboardAndAWrongPasswordShowsTheServersError() {
        Activity login = TestHost.loginScreen();
        // On a fresh start with nothing saved, the fingerprint icon is GONE. The fingerprint test
        // shows it turning VISIBLE after an earlier login.
        assertEquals(View.GONE, login.findViewById(R.id.img_finger_print).getVisibility());
        // A failed login starts nothing, so `logIn` returns null. The backend's message is shown
        // as a toast and no session is opened.
        assertNull(TestHost.logIn(login, "driver1", "wrong"));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.activeSessions());

        Activity dashboard = TestHost.logIn(login, "driver1", "pass1");

        assertTrue(dashboard instanceof DashboardActivity);
        // The login screen finishes once the dashboard opens, so back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals(1, backend.activeSessions());
        LoginResult saved = new Gson().fromJson(GstiUtil.getSavedPreferences(login, "login_result"), LoginResult.class);
        assertEquals("101", saved.getDriverId());
        LoginModel model = new Gson().fromJson(GstiUtil.getSavedPreferences(login, "login_model"), LoginModel.class);
        // The refresh token is saved both inside the serialised login model and under its own key,
        // and the two must match.
        assertEquals(model.getRefreshToken(), GstiUtil.getSavedPreferences(login, "refresh_token"));
        assertEquals("Dravatra Driver", model.getTheme().getAppName());
        // What the fingerprint re-login keeps of the password is no plaintext.
        assertFalse(GstiUtil.getSavedPreferences(login, "password").isEmpty());
        // Searches the string form of every saved preference, not only the "password" key, so the
        // plaintext must appear under no key.
        assertFalse(login.getSharedPreferences(GstiUtil.PREFERENCES_NAME, 0).getAll().toString().contains("pass1"));
    }

    @Test
    public void anEmptyFieldAsksForBoth() {
        Activity login = TestHost.loginScreen();

        // A single space counts as empty, just like "" in the user-name field.
        assertNull(TestHost.logIn(login, "driver1", " "));
        assertEquals(login.getString(R.string.action_emptyfields), ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the next assertion can only pass on a toast raised by the
        // second attempt.
        ShadowToast.reset();
        assertNull(TestHost.logIn(login, "", "pass1"));
        assertEquals(login.getString(R.string.action_emptyfields), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFingerprintLogsTheLastUserInAgain() {
        BaseActivity dashboard = (BaseActivity) TestHost.dashboard();
        dashboard.logOutService(true);
        // Polls up to 30 times, every 500 ms, about 15 s at most, until the logout has cleared
        // "login_result".
        for (int i = 0; i < 30 && !GstiUtil.getSavedPreferences(dashboard, "login_result").isEmpty(); i++) {
            TestHost.settle(500);
        }
        Activity login = TestHost.loginScreen();
        View fingerprint = login.findViewById(R.id.img_finger_print);
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        BiometricManager device = login.getSystemService(BiometricManager.class);
        // Without a fingerprint or a screen lock the security settings open; back from them without a lock, the
        // login screen stays.
        ((ShadowBiometricManager) Shadow.extract(device)).setCanAuthenticate(false);
        // Empties the queue of activities started for a result, so the next entry read is the one
        // caused by the fingerprint tap.
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // the starts before the tap are no settings
        }
        fingerprint.performClick();
        Intent settings = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, settings.getAction());
        // Comes back from settings with RESULT_CANCELED. No further start may follow, so the
        // screen neither retries nor leaves.
        shadowOf(login).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        shadowOf(login).clearNextStartedActivities();
        ((ShadowBiometricManager) Shadow.extract(device)).setCanAuthenticate(true);

        fingerprint.performClick();
        // Lets the prompt open before the shadow reports a successful authentication for the
        // current session.
        TestHost.settle(500);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        assertTrue(TestHost.nextWhenStarted(login) instanceof DashboardActivity);
        // The fingerprint re-login opens a new server session, just as a typed login does.
        assertEquals(1, backend.activeSessions());
    }
}
