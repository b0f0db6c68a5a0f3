/*
 * Tests the forgotten-password screen, reached from the login screen's button. A user name is
 * typed and Reset is tapped. A known name must reach the backend as exactly one reset request and
 * lead back to login with a success toast. A blank or unknown name must keep the screen open with
 * a message and send no request. The shared `reset` helper returns the next activity, or null when
 * the screen stays.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dravatra.R;
import com.dravatra.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    private Activity forgotPasswordScreen() {
        Activity login = TestHost.loginScreen();
        login.findViewById(R.id.btn_forget_password).performClick();
        return TestHost.next(login);
    }

    /**
     * Waits 3000 ms for the reset call and then returns the activity the screen started. The
     * callers assert on null, which means nothing was started.
     */
    private Activity reset(Activity screen, String userName) {
        ((EditText) screen.findViewById(R.id.etxtphonenumber)).setText(userName);
        screen.findViewById(R.id.btnReset).performClick();
        TestHost.settle(3000);
        return TestHost.next(screen);
    }

    @Test
    public void resetPasswordAsksTheServerAndReturnsToLogin() {
        Activity screen = forgotPasswordScreen();

        Activity next = reset(screen, "driver1");

        assertTrue(next instanceof LoginActivity);
        assertEquals(screen.getString(R.string.forgot_request_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.passwordResets().size());
        // The backend keeps each reset request as JSON. The user name must arrive unchanged under
        // "userName".
        assertEquals("driver1", backend.passwordResets().get(0).get("userName").getAsString());
    }

    @Test
    public void anEmptyOrUnknownUserNameStaysWithItsMessage() {
        Activity screen = forgotPasswordScreen();

        // Two spaces count as an empty name, so the check trims the input, or treats
        // whitespace-only input as blank, before any server call.
        assertNull(reset(screen, "  "));
        assertEquals(screen.getString(R.string.action_emptyUserName), ShadowToast.getTextOfLatestToast());
        assertNull(reset(screen, "nobody"));
        // This message comes from the backend, not from a string resource. An unknown name
        // therefore reaches the server but is not recorded among the resets.
        assertEquals("User name not found", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.passwordResets().isEmpty());
    }
}
