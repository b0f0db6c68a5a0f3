package com.dravatra.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.dravatra.R;
import com.dravatra.TestHost;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** Order 9006 (driver1's stop 4) is bound for the Northside Hub hand-over point. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TransferOrdersTest {
    private StubBackend backend;
    private Activity list;
    private String route;

    /** Orders list, ORD-1006's details, its delivery map (the route), "I have arrived". */
    @Before
    public void setUp() {
        backend = TestHost.backend();
        // Reset reloads the data file and drops every earlier session, order update and stored
        // object. Because of this, the empty orderUpdates check in cancelATransfer sees only this
        // test's calls.
        backend.reset();
        list = TestHost.ordersList(TestHost.dashboard()).get();
        TestHost.expandStops(list);
        TestHost.route(list, "ORD-1006", R.id.deliver_map);
        // Read before the arrival tap, while the delivery map's destination is still on screen;
        // transferAStopsOrders asserts on it.
        route = ((TextView) list.findViewById(R.id.txtDestination)).getText().toString();
        list.findViewById(R.id.btnihaveArrived).performClick();
        TestHost.settle(1000);
    }

    @Test
    public void transferAStopsOrders() {
        // The route leads to the hand-over point, where "I have arrived" opens the transfer.
        assertEquals("1500 North Grand Avenue, Bay 4, Springfield, IL, 62702, USA", route);
        assertTrue(TestHost.shown(list) instanceof FragmentTransferOrderList);
        assertTrue(TestHost.texts(list.findViewById(R.id.order_detailslist_lv)).contains("Order #: ORD-1006"));
        transfer();

        assertEquals("Orders transferred", ShadowToast.getTextOfLatestToast());
        assertEquals("Transferred", backend.orderStatus("9006"));
        // The backend keeps the signature file name that the app reported. The signature image
        // must have been uploaded under the pictures/ prefix with that same name.
        String signature = backend.order("9006").getAsJsonObject("reported").get("signature").getAsString();
        assertTrue(backend.s3Keys().contains("pictures/" + signature));
    }

    @Test
    public void recordATransferException() throws Exception {
        openDetails();
        // "Confirm Transfer" with no exception chosen does nothing; the exception is still chosen after it.
        list.findViewById(R.id.btnConfirmTransfer).performClick();
        // Position 1 is the Damaged exception, which reaches the backend as deliveryExceptionId 10
        // at the end of this test.
        choose(1);
        assertTrue(TestHost.shown(list) instanceof FragmentTransferException);
        assertTrue(TestHost.texts(list.getWindow().getDecorView()).contains("Delivery Exception\nDamaged"));
        // The gallery answers OK without a picture: the slot stays empty.
        TestHost.photoStorage();
        list.findViewById(R.id.pic1_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // A null result intent carries no image, so the first picture slot is left empty.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        list.findViewById(R.id.btn_save).performClick();
        // Save is refused because there are neither notes nor a picture yet.
        assertEquals("Please enter notes or Take a picture for reason", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.et_desc)).setText("Box crushed");
        list.findViewById(R.id.btn_save).performClick();
        TestHost.settle(1500);
        // The exception chosen before saving is still selected after the save has settled.
        assertEquals("Damaged", ((Spinner) list.findViewById(R.id.transferExceptionSpinner)).getSelectedItem());
        list.findViewById(R.id.btnConfirmTransfer).performClick();
        TestHost.settle(300);
        list.onBackPressed();
        TestHost.settle(300);
        transfer();

        JsonObject order = backend.order("9006");
        assertEquals("Transferred", order.get("orderStatus").getAsString());
        assertEquals("10", order.get("deliveryExceptionId").getAsString());
        assertEquals("Box crushed", order.get("deliveryExceptionNotes").getAsString());
    }

    @Test
    public void cancelATransfer() {
        openDetails();
        list.findViewById(R.id.btnCancelTransfer).performClick();
        TestHost.settle(300);
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());
        // Without a reason, the cancel sends nothing to PUT api/orders, so the backend has
        // recorded no update.
        assertTrue(backend.orderUpdates().isEmpty());

        // Position 4 is the exception the backend records as id 13. Choosing it hides Confirm
        // Transfer, which leaves only cancel.
        choose(4);
        assertEquals(View.GONE, list.findViewById(R.id.btnConfirmTransfer).getVisibility());
        list.findViewById(R.id.btnCancelTransfer).performClick();
        TestHost.settle(2000);

        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", backend.orderStatus("9006"));
        assertEquals("13", backend.order("9006").get("deliveryExceptionId").getAsString());
        // After the cancel, the app goes back to the transfer order list.
        assertTrue(TestHost.shown(list) instanceof FragmentTransferOrderList);
    }

    private void openDetails() {
        TestHost.row(list, R.id.order_detailslist_lv, "ORD-1006").performClick();
        TestHost.settle(300);
        assertTrue(TestHost.shown(list) instanceof FragmentTransferOrderListDetails);
    }

    /** Picks an entry of the transfer exception list, as from its drop-down. */
    private void choose(int position) {
        ((Spinner) list.findViewById(R.id.transferExceptionSpinner)).setSelection(position);
        TestHost.settle(300);
    }

    /** "Transfer", a stroke on the signature pad, the signer's name, "Complete". */
    private void transfer() {
        list.findViewById(R.id.btn_transfer).performClick();
        TestHost.settle(500);
        TestHost.sign(list);
        ((EditText) list.findViewById(R.id.et_entername)).setText("Pat Lee");
        list.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(3000);
    }
}
