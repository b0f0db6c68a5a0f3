package com.dravatra.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;


import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** The driver's way to a stop's delivery, and the device's parts (touch, camera, card app) the tests play. */
final class DeliveryStop {
    /** The device's shared storage of the running test. */
    private static Path storage;

    private DeliveryStop() {
    }

    /** The device's storage for the photo screens (TestHost.photoStorage). */
    static void device() throws Exception {
        storage = TestHost.photoStorage();
    }

    /** Logs in; orders list, the order's stop, the order, navigation, "I have arrived": the transaction. */
    static ActivityController<OrdersListActivity> arrive(String user, String password, String orderNumber) {
        Activity dashboard = TestHost.logIn(TestHost.loginScreen(), user, password);
        dashboard.findViewById(R.id.btnStart).performClick();
        ActivityController<OrdersListActivity> controller = Robolectric.buildActivity(OrdersListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        Activity list = controller.get();
        TestHost.settle(1500);
        TestHost.expandStops(list);
        TestHost.row(list, R.id.my_recycler_view, orderNumber).performClick();
        TestHost.settle(300);
        TestHost.row(list, R.id.order_detailslist_lv, orderNumber).performClick();
        TestHost.settle(300);
        list.findViewById(R.id.deliver_map).performClick();
        TestHost.settle(500);
        list.findViewById(R.id.btnihaveArrived).performClick();
        TestHost.settle(300);
        return controller;
    }

    /** Signs, names the signer and completes the transaction: the stop's delivery list opens. */
    static void completeTransaction(Activity screen, String signer) {
        TestHost.sign(screen);
        ((EditText) screen.findViewById(R.id.et_entername)).setText(signer);
        screen.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
    }

    /** Taps a photo slot ("Take Photo" where asked); plays the camera: a picture in Download/temp.jpg, OK. */
    static void photo(Activity screen, int slot) throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the starts before the tap (the orders screen's own) are no camera
        }
        screen.findViewById(slot).performClick();
        if (shadowOf(screen).peekNextStartedActivityForResult() == null) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", storage.resolve("Download/temp.jpg").toFile());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestHost.settle(300);
    }

    /** Plays the card app: it answers the charge on its return address, which hands it to the orders screen. */
    static Intent cardAppAnswers(ActivityController<OrdersListActivity> orders, String status) {
        Intent charge = shadowOf(orders.get()).getNextStartedActivity();
        Uri answer = Uri.parse(charge.getData().getQueryParameter("returnUrl") + "?status=" + status + "&transactionId=T-77");
        Intent answerIntent = new Intent(Intent.ACTION_VIEW, answer);
        Activity result = TestHost.start(answerIntent.setComponent(answerIntent.resolveActivity(orders.get().getPackageManager())));
        orders.pause().newIntent(shadowOf(result).getNextStartedActivity()).resume();
        TestHost.settle(3000);
        return charge;
    }
}
