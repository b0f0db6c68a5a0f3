package com.dravatra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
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

import com.budiyev.android.codescanner.CodeScanner;
import com.dravatra.delivery.FragmentDeliveryOrderList;
import com.dravatra.home.QrCodeScanActivity;
import com.dravatra.home.SelectQrScanEventFragment;
import com.dravatra.home.SplashActivity;
import com.dravatra.orders.OrdersListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.StubBackend;

/**
 * The host's part in the tests: one stubs/backend for the whole JVM, the settings that point the app at it,
 * and a way to let the main looper and the network calls run. It also holds the steps that several tests share:
 * the user's (log in, the orders list, a stop's route and arrival, rows, a signature) and the device's (camera,
 * the QR code before the scanner).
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

    /** "Start" on the dashboard: the orders list, loaded from the backend (its controller, for the tests that pause it). */
    public static ActivityController<OrdersListActivity> ordersList(Activity dashboard) {
        dashboard.findViewById(R.id.btnStart).performClick();
        ActivityController<OrdersListActivity> list = Robolectric.buildActivity(OrdersListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        settle(1500);
        return list;
    }

    /** On the orders list, every stop shown: ORD-1001's details, "Confirm": stop 1's new orders 9001 and 9002. */
    public static void confirmFirstStop(Activity list) {
        row(list, R.id.my_recycler_view, "ORD-1001").performClick();
        settle(500);
        list.findViewById(R.id.btnConfirm).performClick();
        settle(3000);
    }

    /** On the orders list: the order's details (through its stop's delivery list once picked up), then its map icon. */
    public static void route(Activity list, String orderNumber, int mapIcon) {
        row(list, R.id.my_recycler_view, orderNumber).performClick();
        settle(500);
        if (shown(list) instanceof FragmentDeliveryOrderList) {
            row(list, R.id.order_detailslist_lv, orderNumber).performClick();
            settle(500);
        }
        list.findViewById(mapIcon).performClick();
        settle(1000);
    }

    /** The route to the order's stop, then "I have arrived". */
    public static void arrive(Activity list, String orderNumber, int mapIcon) {
        route(list, orderNumber, mapIcon);
        list.findViewById(R.id.btnihaveArrived).performClick();
        settle(1000);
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
     * Taps a photo slot ("Take Photo" where asked) and plays the camera: a picture in the file it was handed, OK.
     * Needs the storage of photoStorage.
     */
    public static void photo(Activity screen, int slot) throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the starts before the tap are no camera
        }
        screen.findViewById(slot).performClick();
        if (shadowOf(screen).peekNextStartedActivityForResult() == null) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider's roots (res/xml/file_paths.xml): "dcim" is DCIM/, "download" Download/.
        String folder = "dcim".equals(output.getPathSegments().get(0)) ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_DOWNLOADS;
        Path file = Environment.getExternalStorageDirectory().toPath().resolve(folder).resolve(output.getLastPathSegment());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file.toFile());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        settle(300);
    }

    /** Puts a QR image of the text before the camera stand-in: its next preview decodes it. */
    public static void showCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty(CodeScanner.FRAME_PROPERTY, png.getPath());
    }

    /** The dashboard's QR scanner row, the named event in its bottom sheet: the scanner screen it opens. */
    public static QrCodeScanActivity scanner(Activity dashboard, String event) {
        dashboard.findViewById(R.id.menu_qr_scanner).performClick();
        settle(300);
        SelectQrScanEventFragment sheet = (SelectQrScanEventFragment) ((FragmentActivity) dashboard)
                .getSupportFragmentManager().findFragmentByTag("LanguageSelection");
        ViewGroup rows = sheet.getDialog().findViewById(R.id.rv_select_qr_code);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(event)) {
                rows.getChildAt(i).performClick();
            }
        }
        settle(300);
        return (QrCodeScanActivity) next(dashboard);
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
