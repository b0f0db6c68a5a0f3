/*
 * Checks what the splash screen does with the backend's initialise answer. A normal start saves
 * the base URL and the initialise model, then goes on to login. A version the backend marks as
 * required shows a prompt with no way to continue and saves nothing. A failed initialise ends the
 * splash with a toast. Back during the splash ends the start. `launchSplash` allows 5000 ms for
 * the splash to finish its calls before the assertions.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dravatra.TestHost;
import com.dravatra.model.InitialiseModel;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    private Activity launchSplash() {
        Activity splash = TestHost.start(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        TestHost.settle(5000);
        return splash;
    }

    @Test
    public void startEndsOnLoginWithTheBackendsSettingsSaved() {
        Activity splash = launchSplash();
        Activity login = TestHost.next(splash);

        assertTrue(login instanceof LoginActivity);
        // The saved "Base_Url" must equal the stub backend's own URL, which later screens read to
        // reach the server.
        assertEquals(backend.baseUrl(), GstiUtil.getSavedPreferences(login, "Base_Url"));
        InitialiseModel model = new Gson().fromJson(GstiUtil.getSavedPreferences(login, "initialise_model"),
                InitialiseModel.class);
        assertFalse(model.getQrScanEvents().isEmpty());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOldVersionGetsTheMandatoryUpdatePrompt() {
        // With both versions at 2.0.80, the app's version 2.0.79, shown on the dashboard, is older
        // than the one the backend requires.
        backend.setVersions("2.0.80", "2.0.80");
        Activity splash = launchSplash();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(TestHost.texts(prompt.getWindow().getDecorView())
                .contains("To use this app, download the latest version."));
        // The prompt has no "Continue" text, so the update cannot be skipped. Nothing is started
        // and "Base_Url" stays "".
        assertFalse(TestHost.texts(prompt.getWindow().getDecorView()).contains("Continue"));
        assertNull(TestHost.next(splash));
        assertEquals("", GstiUtil.getSavedPreferences(splash, "Base_Url"));
    }

    @Test
    public void aFailedInitialiseEndsTheSplashWithAMessage() {
        // Makes the backend fail the initialise call, so the splash shows its own toast and
        // finishes without starting login.
        backend.failInitialize();
        Activity splash = launchSplash();

        assertEquals("Issue with initialise api", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(TestHost.next(splash));
    }

    @Test
    public void backDuringTheSplashEndsTheStart() {
        Activity splash = TestHost.start(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        // Back is pressed before any wait, while the splash is still starting. After 5000 ms
        // nothing has been started and "Pre_Base_Url" was never saved.
        splash.onBackPressed();
        TestHost.settle(5000);

        assertTrue(splash.isFinishing());
        assertNull(TestHost.next(splash));
        assertEquals("", GstiUtil.getSavedPreferences(splash, "Pre_Base_Url"));
    }
}
