package com.dravatra.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** The way to a stop's delivery as the driver goes, and the device's parts (camera, touch) the tests play. */
final class DeliveryStop {
    /** The device's shared storage, one for the JVM: FileProvider keeps the roots it first saw. */
    private static Path storage;

    private DeliveryStop() {
    }

    /** Camera granted, and the public folders inside the external storage, as on a device. */
    static void device() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /**
     * Logs in, opens the orders list, the order's stop, its details, navigation, "I have arrived":
     * the orders screen's controller, for the tests that play another app coming back to it.
     */
    static ActivityController<OrdersListActivity> arrive(String user, String password, String orderNumber) {
        Activity dashboard = TestHost.logIn(TestHost.loginScreen(), user, password);
        dashboard.findViewById(R.id.btnStart).performClick();
        ActivityController<OrdersListActivity> controller = Robolectric.buildActivity(OrdersListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        Activity list = controller.get();
        TestHost.settle(1500);
        RecyclerView stops = list.findViewById(R.id.my_recycler_view);
        for (int i = stops.getChildCount() - 1; i >= 0; i--) {
            View header = stops.getChildAt(i).findViewById(R.id.rl_group_header);
            if (header != null) {
                header.performClick();
            }
        }
        TestHost.settle(300);
        row(list, R.id.my_recycler_view, orderNumber).performClick();
        TestHost.settle(300);
        row(list, R.id.order_detailslist_lv, orderNumber).performClick();
        TestHost.settle(300);
        list.findViewById(R.id.deliver_map).performClick();
        TestHost.settle(500);
        list.findViewById(R.id.btnihaveArrived).performClick();
        TestHost.settle(300);
        return controller;
    }

    static View row(Activity activity, int list, String text) {
        RecyclerView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestHost.texts(rows.getChildAt(i)).toString().contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + TestHost.texts(rows));
    }

    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /** A stroke on the signature pad and the signer's name. */
    static void sign(Activity screen, String name) {
        View pad = screen.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 120, 20, 0));
        ((EditText) screen.findViewById(R.id.et_entername)).setText(name);
    }

    /** Taps a photo slot and plays the camera: writes a picture into the file it was given, answers OK. */
    static void photo(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File temp = storage.resolve("Download/temp.jpg").toFile();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", temp);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestHost.settle(300);
    }
}
