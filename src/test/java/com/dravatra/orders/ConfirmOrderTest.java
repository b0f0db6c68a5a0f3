/*
 * Drives the order confirmation flow end to end against the stub backend. Each test opens the
 * orders list from the dashboard, expands the stops, opens the new order ORD-1001 and taps
 * Confirm. It then reads the backend's order statuses, the latest toast, the local database's
 * pending update list and the fragment shown. setUp resets the shared stub backend before every
 * test, so statuses and recorded updates from one test never carry into the next.
 */
package com.dravatra.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravatra.R;
import com.dravatra.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ConfirmOrderTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    /** From the list, the new order ORD-1001 (stop 1, with ORD-1002): its details screen (its controller). */
    private ActivityController<OrdersListActivity> newOrderDetails() {
        ActivityController<OrdersListActivity> controller = TestHost.ordersList(TestHost.dashboard());
        OrdersListActivity list = controller.get();
        TestHost.expandStops(list);
        TestHost.row(list, R.id.my_recycler_view, "ORD-1001").performClick();
        TestHost.settle(500);
        // Guards every test's starting point: if the tap opened any other fragment, the later
        // Confirm button lookups would act on the wrong screen.
        assertTrue(TestHost.shown(list) instanceof ConfirmOrderDetailsFragment);
        return controller;
    }

    @Test
    public void confirmingANewOrderConfirmsEveryOrderOfItsStop() {
        OrdersListActivity list = newOrderDetails().get();
        assertTrue(TestHost.texts(list.getWindow().getDecorView()).contains("ORD-1001"));

        list.findViewById(R.id.btnConfirm).performClick();
        TestHost.settle(3000);

        // Both orders of the stop must be Confirmed by backend id, not only the one that was
        // tapped.
        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertEquals("Confirmed", backend.orderStatus("9002"));
        assertEquals(list.getString(R.string.order_confirm), ShadowToast.getTextOfLatestToast());
        // An empty pending-update list means nothing was left queued locally to send again later.
        assertTrue(list.db.getUpdateOrdersList().isEmpty());
        assertTrue(TestHost.shown(list) instanceof OrdersListFragment);
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheConfirmationSentOnce() {
        OrdersListActivity list = newOrderDetails().get();
        backend.expireTokens();

        list.findViewById(R.id.btnConfirm).performClick();
        TestHost.settle(4000);

        assertEquals("Confirmed", backend.orderStatus("9001"));
        // Exactly two updates for the stop's two orders: the retry after the session is renewed
        // must not send either of them a second time.
        assertEquals(2, backend.orderUpdates().size());
        assertTrue(list.db.getUpdateOrdersList().isEmpty());
        assertEquals(list.getString(R.string.order_confirm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfirmationAnsweredAfterTheSystemClosedTheScreenIsKept() {
        ActivityController<OrdersListActivity> details = newOrderDetails();
        details.get().findViewById(R.id.btnConfirm).performClick();
        // The activity is torn down while the request is still out, and the settle afterwards lets
        // the answer arrive with no live screen; the backend must still hold both confirmations.
        details.pause().stop().destroy();
        TestHost.settle(3000);

        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertEquals("Confirmed", backend.orderStatus("9002"));
    }
}
