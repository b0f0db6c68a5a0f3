/*
 * Exercises the pickup screen reached from the orders list. ORD-1003 is opened, its pickup map is
 * tapped and arrival is reported. The driver then either confirms the pickup, or picks an
 * exception from the spinner, writes notes on the notes fragment and confirms after that. Results
 * are read from the stub backend's record for order 9003, the latest toast, the local database's
 * pending updates and saved screen history, and the fragment shown. Because the backend is reset
 * before each test, order 9003 starts Confirmed, as the refusal test checks.
 */
package com.dravatra.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.util.Constants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubBackend;

/** Confirming a pickup on arrival, and a pickup exception with its notes instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ConfirmPickUpTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    /**
     * Collects every text on the activity's window, so assertions see whichever fragment is shown
     * at that moment.
     */
    private static List<String> screen(OrdersListActivity activity) {
        return TestHost.texts(activity.getWindow().getDecorView());
    }

    /** The orders list; ORD-1003's pickup map and "I have arrived": its pickup screen, arrived. */
    private static OrdersListActivity arriveAtPickup() {
        OrdersListActivity list = TestHost.ordersList(TestHost.dashboard()).get();
        TestHost.arrive(list, "ORD-1003", R.id.pickup_map);
        return list;
    }

    @Test
    public void onArrivalThePickupOfAConfirmedOrderIsConfirmed() {
        OrdersListActivity list = TestHost.ordersList(TestHost.dashboard()).get();
        TestHost.row(list, R.id.my_recycler_view, "ORD-1003").performClick();
        TestHost.settle(500);
        assertTrue(screen(list).contains("ORD-1003"));
        assertFalse(screen(list).contains("Confirm Pickup"));
        list.findViewById(R.id.pickup_map).performClick();
        TestHost.settle(1000);
        list.findViewById(R.id.btnihaveArrived).performClick();
        TestHost.settle(1000);

        list.findViewById(R.id.btnPickUpConfirm).performClick();
        TestHost.settle(3000);

        assertEquals("PickedUp", backend.orderStatus("9003"));
        assertEquals(list.getString(R.string.order_picked), ShadowToast.getTextOfLatestToast());
        assertTrue(list.db.getUpdateOrdersList().isEmpty());
        assertTrue(TestHost.shown(list) instanceof OrdersListFragment);
    }

    @Test
    public void aPickupExceptionWithNotesCancelsTheOrderWithItsId() {
        OrdersListActivity list = arriveAtPickup();

        ((Spinner) list.findViewById(R.id.pickUpExceptionSpinner)).setSelection(4);
        TestHost.settle(500);
        // Choosing an exception opens the notes fragment, and selection 4 is the entry labelled
        // PICKEXCEPTION_OTHER, as the next assertion checks.
        assertTrue(TestHost.shown(list) instanceof OrderExceptionNotesFragment);
        assertTrue(screen(list).contains(Constants.PICKEXCEPTION_OTHER));
        ((EditText) list.findViewById(R.id.editTextNotes)).setText("Dock closed");
        list.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(3000);

        // Saving goes back to the pickup screen with the notes shown, and stores them in local
        // history under the pickup exception screen key for order 9003.
        assertTrue(TestHost.shown(list) instanceof ConfirmPickUpOrderFragment);
        assertTrue(screen(list).contains("Dock closed"));
        assertTrue(list.db.getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_PICKUP_EXCEPTION_DETAILS, "9003")
                .getScreenData().contains("Dock closed"));
        list.findViewById(R.id.btnPickUpConfirm).performClick();
        TestHost.settle(3000);

        JsonObject order = backend.order("9003");
        // Confirming after an exception cancels the order instead of picking it up. The request
        // carries the exception's id and the notes under "reported".
        assertEquals("Cancelled", backend.orderStatus("9003"));
        assertEquals(Constants.PICKEXCEPTION_OTHER_ID, order.get("pickupExceptionId").getAsString());
        assertEquals("Dock closed", order.getAsJsonObject("reported").get("notes").getAsString());
        assertEquals(list.getString(R.string.order_picked_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyExceptionNotesAreRefused() {
        OrdersListActivity list = arriveAtPickup();
        ((Spinner) list.findViewById(R.id.pickUpExceptionSpinner)).setSelection(1);
        TestHost.settle(500);

        // The notes field is left empty here. The refusal must show a toast, stay on the notes
        // fragment, store no history row and leave the backend order Confirmed.
        list.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(300);

        assertEquals(list.getString(R.string.notes_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.shown(list) instanceof OrderExceptionNotesFragment);
        assertNull(list.db.getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_PICKUP_EXCEPTION_DETAILS, "9003"));
        assertEquals("Confirmed", backend.orderStatus("9003"));
    }

    @Test
    public void aPickupAnsweredAfterTheSystemClosedTheScreenIsKept() {
        ActivityController<OrdersListActivity> list = TestHost.ordersList(TestHost.dashboard());
        TestHost.arrive(list.get(), "ORD-1003", R.id.pickup_map);
        list.get().findViewById(R.id.btnPickUpConfirm).performClick();
        // Destroys the activity while the pickup request is still out; the answer that arrives
        // afterwards must still leave the order PickedUp.
        list.pause().stop().destroy();
        TestHost.settle(3000);

        assertEquals("PickedUp", backend.orderStatus("9003"));
    }
}
