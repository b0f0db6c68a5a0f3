package com.dravatra.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;


import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListActivity;

import org.robolectric.android.controller.ActivityController;

/** The driver's way to a stop's delivery, and the card app's part that the tests play. */
final class DeliveryStop {
    private DeliveryStop() {
    }

    /** Logs in; orders list, the order's stop, the order, navigation, "I have arrived": the transaction. */
    static ActivityController<OrdersListActivity> arrive(String user, String password, String orderNumber) {
        ActivityController<OrdersListActivity> controller = TestHost.ordersList(TestHost.logIn(TestHost.loginScreen(), user, password));
        TestHost.expandStops(controller.get());
        TestHost.arrive(controller.get(), orderNumber, R.id.deliver_map);
        return controller;
    }

    /** Signs, names the signer and completes the transaction: the stop's delivery list opens. */
    static void completeTransaction(Activity screen, String signer) {
        TestHost.sign(screen);
        ((EditText) screen.findViewById(R.id.et_entername)).setText(signer);
        screen.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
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
