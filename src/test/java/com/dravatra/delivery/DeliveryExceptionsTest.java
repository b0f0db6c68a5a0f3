/*
 * Runs order exceptions and reattempts at a driver1 stop through the real screens against
 * StubBackend, then checks statuses, the sent update or reattempt JSON, toasts, dialogs and the
 * fragment left showing. The exception helper finishes the transaction, opens one order's details
 * from the delivery list and picks an exception in its spinner; the tests then carry on from that
 * state. setUp resets the shared backend, so get(0) and the other reads see only the current
 * test's requests.
 */
package com.dravatra.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** The stop's exceptions: one on an order (photos, discount, notes), cancelling it, a reattempt of the stop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeliveryExceptionsTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        backend.reset();
        // Its return value is unused; the call is made only for the photo directory it sets up.
        TestHost.photoStorage();
    }

    /** The transaction done, the order's details in the stop's delivery list, the exception chosen. */
    private Activity exception(String orderNumber, String exception) {
        Activity screen = DeliveryStop.arrive("driver1", "pass1", orderNumber).get();
        DeliveryStop.completeTransaction(screen, "Pat Lee");
        // Tapping the order's row in the stop's delivery list opens that order's details with the
        // exception spinner.
        TestHost.row(screen, R.id.order_detailslist_lv, orderNumber).performClick();
        TestHost.settle(500);
        Spinner exceptions = screen.findViewById(R.id.deliveryExceptionSpinnerDl);
        // Items are compared with equals against the label. If none matches, the selection is left
        // unchanged; if several match, the last one wins.
        for (int i = 0; i < exceptions.getCount(); i++) {
            if (exception.equals(exceptions.getItemAtPosition(i))) {
                exceptions.setSelection(i);
            }
        }
        // The settle lets the spinner's selection handler run, and for Cancel Order that handler
        // already sends the update.
        TestHost.settle(1500);
        return screen;
    }

    @Test
    public void exceptionGoesWithTheDelivery() throws Exception {
        Activity screen = exception("ORD-1004", "Damaged");
        // The camera answers OK, its file holds no picture (a device's decoder gives none): the slot stays empty.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        screen.findViewById(R.id.pic1_iv).performClick();
        // Picks the chooser's first item, which starts an activity for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Returns RESULT_OK with no data intent to the request that was started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The trash icon stays invisible because the slot holds no picture.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.trash_pic1).getVisibility());
        TestHost.photo(screen, R.id.pic1_iv);
        EditText discount = screen.findViewById(R.id.discount_amt_et);
        // An amount with three decimals empties the field, while "20.50" stays.
        discount.setText("20.505");
        assertEquals("", discount.getText().toString());
        discount.setText("20.50");
        ((EditText) screen.findViewById(R.id.et_desc)).setText("Box dented");
        screen.findViewById(R.id.btn_save).performClick();
        TestHost.settle(500);
        screen.findViewById(R.id.btnConfirmDelivery).performClick();
        TestHost.settle(500);
        // The row shows the COD after the discount: 120.00 - 20.50 = 99.50, displayed as "$99.5".
        assertTrue(TestHost.texts(TestHost.row(screen, R.id.order_detailslist_lv, "ORD-1004")).contains("$99.5"));
        screen.findViewById(R.id.btn_cod).performClick();
        TestHost.settle(500);
        screen.findViewById(R.id.btn_cash).performClick();
        TestHost.settle(3000);

        assertEquals("Delivered", backend.orderStatus("9004"));
        JsonObject update = backend.orderUpdates().get(0);
        // Damaged goes out as exception type "5", with the notes and discount typed above.
        assertEquals("5", update.get("exceptionTypeId").getAsString());
        assertEquals("Box dented", update.get("notes").getAsString());
        assertEquals("20.50", update.get("discountAmount").getAsString());
        assertEquals("99.50", update.get("collectedCODAmount").getAsString());
        // The exception's photo is read at index 5 of the update's pictures array, not at index 0.
        String photo = update.getAsJsonArray("pictures").get(5).getAsJsonObject().get("picture").getAsString();
        assertTrue(backend.s3Keys().contains("pictures/" + photo));
    }

    @Test
    public void cancelOrderCancelsTheDelivery() {
        // Choosing Cancel Order sends the cancellation at once; no save or payment click follows.
        Activity screen = exception("ORD-1004", "Cancel Order");

        assertEquals("Cancelled", backend.orderStatus("9004"));
        assertEquals("8", backend.orderUpdates().get(0).get("exceptionTypeId").getAsString());
        // The other order of the stop keeps its PickedUp status.
        assertEquals("PickedUp", backend.orderStatus("9005"));
        assertEquals(screen.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(TestHost.texts(screen.findViewById(R.id.order_detailslist_lv)).toString().contains("ORD-1004"));
        // The stop's one COD order is gone: ORD-1005 is delivered without payment.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_nocod).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_cod).getVisibility());
    }

    @Test
    public void reattemptOfTheStop() {
        Activity screen = DeliveryStop.arrive("driver1", "pass1", "ORD-1004").get();
        // A reattempt needs no signature or transaction; it opens from the stop straight after
        // arrival.
        screen.findViewById(R.id.btn_reattempt).performClick();
        TestHost.settle(300);
        ((EditText) screen.findViewById(R.id.editTextNotes)).setText("Customer closed");
        screen.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(1500);

        JsonObject sent = backend.reattempts().get(0);
        // Both of the stop's order ids go out comma-joined in one request.
        assertEquals("9004,9005", sent.get("orderIds").getAsString());
        assertEquals("Customer closed", sent.get("reason").getAsString());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reattempt request for order is successful", TestHost.texts(done.getWindow().getDecorView()).get(0));
        // Confirming the success dialog takes the driver back to the orders list fragment.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle(1000);
        assertTrue(TestHost.shown(screen) instanceof OrdersListFragment);
    }
}
