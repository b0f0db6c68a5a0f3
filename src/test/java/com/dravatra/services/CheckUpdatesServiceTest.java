/*
 * Runs CheckUpdatesService's job by hand to check three things: new orders raise the "You have new
 * orders." notification, fetched orders are stored in the local database, and a broadcast with
 * action bcCheckOrders follows. The first two checks show that orders already known raise no
 * notification on a repeat check. Only after the backend gives driver 101 a new order does the
 * next check notify.
 */
package com.dravatra.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.dravatra.TestHost;
import com.dravatra.db.DBQuery;
import com.dravatra.model.OrdersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdatesServiceTest {
    private StubBackend backend;
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        context = ApplicationProvider.getApplicationContext();
        notifications = context.getSystemService(NotificationManager.class);
    }

    /** The system's part: runs one enqueued check on the service; the job ends when onHandleWork returns. */
    private void check() {
        // Builds and creates the service, then calls onHandleWork directly with an empty intent,
        // so one check runs to the end on the test thread.
        Robolectric.buildService(CheckUpdatesService.class).create().get().onHandleWork(new Intent());
    }

    @Test
    public void newOrdersRaiseTheNotificationAndAreStored() {
        TestHost.dashboard();
        check();
        // Clears whatever the first check raised for the orders it stored; a second check with
        // nothing new must then raise no notification.
        notifications.cancelAll();
        check();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        String added = backend.addOrderForDriver("101").get("orderId").getAsString();
        check();

        Notification shown = shadowOf(notifications).getNotification(0);
        // The notification's content is a custom remote view, which apply inflates into a
        // throwaway parent so its texts can be read.
        FrameLayout parent = new FrameLayout(context);
        assertTrue(TestHost.texts(shown.contentView.apply(context, parent)).contains("You have new orders."));
        List<String> stored = new ArrayList<>();
        for (OrdersModel order : new DBQuery(context).getOrdersList()) {
            stored.add(order.getOrderID());
        }
        assertTrue(stored.contains(added));
        assertTrue(stored.contains("9001"));
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        // Only the most recent broadcast is checked, the one sent by the last check.
        assertEquals("bcCheckOrders", sent.get(sent.size() - 1).getAction());
    }
}
