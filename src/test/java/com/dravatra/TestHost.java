package com.dravatra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dravatra.home.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        // Robolectric records starts app-wide: what earlier screens started is no start of the splash.
        shadowOf(splash).clearNextStartedActivities();
        return nextWhenStarted(splash);
    }

    /** Runs the app until the activity starts another (at most 15 s of its time), then creates that one. */
    public static Activity nextWhenStarted(Activity from) {
        for (int waited = 0; waited < 15000 && shadowOf(from).peekNextStartedActivity() == null; waited += 1000) {
            settle(1000);
        }
        return next(from);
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

    /** Opens every stop's group of the orders list, so each order has its row. */
    public static void expandStops(Activity list) {
        RecyclerView stops = list.findViewById(R.id.my_recycler_view);
        for (int i = stops.getChildCount() - 1; i >= 0; i--) {
            View header = stops.getChildAt(i).findViewById(R.id.rl_group_header);
            if (header != null) {
                header.performClick();
            }
        }
        settle(300);
    }

    /** The row of a list that shows the text. */
    public static View row(Activity activity, int list, String text) {
        RecyclerView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).toString().contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(rows));
    }

    /** The screen (fragment) an activity shows in its container. */
    public static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /** A stroke on the screen's signature pad. */
    public static void sign(Activity screen) {
        View pad = screen.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 90, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    /**
     * The device's part for the photo screens: camera granted and the public folders (DCIM, Download) inside the
     * external storage, as on a device; answers that storage. FileProvider keeps the roots it first saw for the
     * JVM, so they are forgotten: each test has its own storage.
     */
    public static Path photoStorage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Path storage = Environment.getExternalStorageDirectory().toPath();
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return storage;
    }
}
