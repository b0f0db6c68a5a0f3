package com.dravatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dravatra.home.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/**
 * The host's part in the tests: one stubs/backend for the whole JVM, the settings that point the app at it,
 * and a way to let the main looper and the network calls run.
 */
public final class TestHost {
    private static StubBackend backend;

    private TestHost() {
    }

    /** Starts the stub backend once and points the app's settings at it; its state starts anew each test. */
    public static synchronized StubBackend backend() {
        if (backend == null) {
            if (Boolean.getBoolean("dravatra.log")) {
                org.robolectric.shadows.ShadowLog.stream = System.out;
            }
            backend = StubBackend.start(0);
            System.setProperty("dravatra.preBaseUrl", backend.baseUrl());
            System.setProperty("dravatra.mapsBaseUrl", backend.baseUrl());
            System.setProperty("dravatra.s3Endpoint", backend.baseUrl().substring(0, backend.baseUrl().length() - 1));
        }
        return backend;
    }

    /** Runs the main looper, moving its clock on, while network calls finish on their own threads. */
    public static void settle(long millis) {
        for (long spent = 0; spent < millis; spent += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Does the system's part for an activity start: creates and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that the given one started last, created as the system would; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** The texts of the shown TextViews (buttons and fields included) below a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The start as a user makes it: splash, then the login screen (null when the app shows no login screen). */
    public static Activity loginScreen() {
        Activity splash = start(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        for (int waited = 0; waited < 15000 && shadowOf(splash).peekNextStartedActivity() == null; waited += 1000) {
            settle(1000);
        }
        return next(splash);
    }

    /** Logs in on the login screen with the given user and answers the screen it opens (the dashboard). */
    public static Activity logIn(Activity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.etxtphonenumber)).setText(userName);
        ((EditText) login.findViewById(R.id.etxtpassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        settle(3000);
        return next(login);
    }

    /** The dashboard of the seed data's first driver, reached from the start. */
    public static Activity dashboard() {
        return logIn(loginScreen(), "driver1", "pass1");
    }
}
