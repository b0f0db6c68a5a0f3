/*
 * Checks the orders list screen. Rows are grouped under collapsible stop headers, and the search
 * field filters the adapter itself. A driver with no orders sees the empty message, and a paused
 * list reloads on resume after another list instance changed the data. Requests that fail after
 * the activity is destroyed are also covered. Lists are built from a dashboard of the default
 * driver or of driver3 logged in, and the backend is reset before each test. The tall screen
 * qualifier lets more rows be laid out at once, which matters because rows() reads only the texts
 * inside the recycler view.
 */
package com.dravatra.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.util.GstiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrdersListTest {
    @Before
    public void setUp() {
        TestHost.backend().reset();
    }

    private static List<String> rows(OrdersListActivity list) {
        return TestHost.texts(list.findViewById(R.id.my_recycler_view));
    }

    /** Taps the header of the stop whose ETA it shows. */
    private static void toggleStop(OrdersListActivity list, String eta) {
        // Clicks the header view inside the row that shows the ETA, not the row itself, then
        // settles so the expand or collapse can apply.
        TestHost.row(list, R.id.my_recycler_view, eta).findViewById(R.id.rl_group_header).performClick();
        TestHost.settle(300);
    }

    @Test
    public void theDriversOrdersShowGroupedByStopAndTheSearchFilters() {
        OrdersListActivity list = TestHost.ordersList(TestHost.dashboard()).get();

        // Stops 1 and 3 hold two orders each (a header), stops 2 and 4 one.
        assertEquals(2, rows(list).stream().filter("2 Orders"::equals).count());
        assertTrue(rows(list).contains("Order #: ORD-1003"));
        // ORD-1001 sits under stop 1's header, which starts collapsed, so it must not be listed
        // yet.
        assertFalse(rows(list).contains("Order #: ORD-1001"));
        assertEquals(View.GONE, list.findViewById(R.id.no_items).getVisibility());
        // Stop 3's picked-up rows (green) shown and hidden, then stop 1's new orders in those rows: uncoloured.
        toggleStop(list, "11:00");
        toggleStop(list, "11:00");
        toggleStop(list, "09:30");
        View row = TestHost.row(list, R.id.my_recycler_view, "ORD-1001");
        // A reused row must have its background cleared and its address colour reset, not keep
        // them from the picked-up row it showed last.
        assertNull(row.getBackground());
        assertEquals(0xFF555555, ((TextView) row.findViewById(R.id.tv_orderaddress)).getCurrentTextColor());
        toggleStop(list, "09:30");
        // Opens every stop, so both orders of stop 1 must now be listed.
        TestHost.expandStops(list);
        assertTrue(rows(list).contains("Order #: ORD-1001"));
        assertTrue(rows(list).contains("Order #: ORD-1002"));

        ((EditText) list.findViewById(R.id.inputSearch)).setText("1003");
        TestHost.settle(300);
        // The item count comes from the adapter, so "1003" must filter the data down to one row,
        // not just hide views. Clearing the text restores the full list, ORD-1006 included.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertTrue(rows(list).contains("Order #: ORD-1003"));
        ((EditText) list.findViewById(R.id.inputSearch)).setText("");
        TestHost.settle(300);
        assertTrue(rows(list).contains("Order #: ORD-1006"));
    }

    @Test
    public void aDriverWithoutOrdersSeesNoOrders() {
        // driver3 logs in through the login screen with its own credentials, and the backend holds
        // no orders for it.
        OrdersListActivity list = TestHost.ordersList(TestHost.logIn(TestHost.loginScreen(), "driver3", "pass3")).get();

        assertEquals(View.VISIBLE, list.findViewById(R.id.no_items).getVisibility());
        assertTrue(TestHost.texts(list.findViewById(R.id.no_items)).contains(list.getString(R.string.no_orders)));
        assertFalse(rows(list).toString().contains("Order #"));
    }

    /** driver3's one new order, cancelled at pickup in a second list while the first is in the background. */
    @Test
    public void theLastOrderGoneTheListEmptiesOnReturn() {
        // Gives driver 103 one order and keeps its order number, the text later used to find and
        // check its row.
        String added = TestHost.backend().addOrderForDriver("103").get("orderNumber").getAsString();
        Activity dashboard = TestHost.logIn(TestHost.loginScreen(), "driver3", "pass3");
        // The first list is paused before the second opens, so it stays alive but off screen while
        // the second list confirms the order and then cancels it at pickup.
        ActivityController<OrdersListActivity> first = TestHost.ordersList(dashboard).pause();
        OrdersListActivity second = TestHost.ordersList(dashboard).get();
        TestHost.row(second, R.id.my_recycler_view, added).performClick();
        TestHost.settle(500);
        second.findViewById(R.id.btnConfirm).performClick();
        TestHost.settle(3000);
        TestHost.arrive(second, added, R.id.pickup_map);
        ((Spinner) second.findViewById(R.id.pickUpExceptionSpinner)).setSelection(3);
        // Selection 3 is an exception entry, so saving notes and then confirming cancels the
        // order, as the pickup exception test shows for another entry.
        TestHost.settle(500);
        ((EditText) second.findViewById(R.id.editTextNotes)).setText("Closed");
        second.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(3000);
        second.findViewById(R.id.btnPickUpConfirm).performClick();
        TestHost.settle(3000);

        // On resume the first list must reload: with its only order cancelled, it shows the empty
        // message and no longer has that order's row.
        first.resume();
        TestHost.settle(1500);
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.no_items).getVisibility());
        assertFalse(rows(first.get()).toString().contains(added));
    }

    /** Offline, stop 1 confirmed; the system closes the list while its "Yes" and order list requests are out. */
    @Test
    public void requestsFailingAfterTheListIsClosedAreDropped() {
        ActivityController<OrdersListActivity> controller = TestHost.ordersList(TestHost.dashboard());
        OrdersListActivity list = controller.get();
        TestHost.expandStops(list);
        // Points the stored base URL at an address nothing answers, so every later request fails;
        // this is the offline state the test describes.
        GstiUtil.savePreferences(list, "Base_Url", "http://127.0.0.1:1/");
        TestHost.confirmFirstStop(list);
        list.findViewById(R.id.btstartnav).performClick();
        TestHost.settle(300);
        // Accepts the navigation dialog, then runs exactly one main looper task, so the requests
        // get started but their failures are not yet delivered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        controller.pause().resume();
        // A pause and resume and then a full teardown come before the settle. The failures
        // therefore reach a destroyed activity, and the test passes if nothing throws and the
        // activity reports itself destroyed.
        controller.pause().stop().destroy();
        TestHost.settle(1000);
        assertTrue(list.isDestroyed());
    }
}
