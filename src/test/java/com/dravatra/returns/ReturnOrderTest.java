/*
 * Covers returns started from the dashboard. One return comes from a scanned code and one from a
 * lookup by order number. A new return gets its client and customer from autocomplete suggestions,
 * and each missing field shows its own message. Every success path fills the same form through
 * fillAndSubmit: notes, piece count, an exception and one photo. The tests then read the stub
 * backend's recorded return orders, its stored picture keys and order statuses, and the dialog
 * shown after submit. setUp resets the backend and prepares photo storage before each test.
 */
package com.dravatra.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.home.DashboardActivity;
import com.dravatra.home.QrCodeScanActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ReturnOrderTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        backend.reset();
        TestHost.photoStorage();
    }

    /** Notes through the "more" notes screen. */
    private void writeNotes(Activity screen, String notes) {
        screen.findViewById(R.id.txtMoreNotes).performClick();
        TestHost.settle(300);
        ((EditText) screen.findViewById(R.id.editTextNotes)).setText(notes);
        // The notes screen saves through btnSaveException, the same button id the pickup exception
        // notes screen uses.
        screen.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(300);
    }

    /** Returns row of the dashboard: the return lookup screen. */
    private Activity returnLookup() {
        Activity dashboard = TestHost.dashboard();
        dashboard.findViewById(R.id.menu_returns).performClick();
        return TestHost.next(dashboard);
    }

    /** Types a word as a soft keyboard composes it (each key replaces the word), then picks the first suggestion. */
    private void choose(Activity screen, int field, String word) {
        AutoCompleteTextView view = screen.findViewById(field);
        // The loop starts at 1 and ends with the whole word, so for "Ac" the field becomes "A" and
        // then "Ac". The settle after it gives the suggestion lookup time to fill the list.
        for (int i = 1; i <= word.length(); i++) {
            view.getText().replace(0, view.length(), word.substring(0, i));
        }
        TestHost.settle(1500);
        // Picks the first suggestion and completes it, which replaces the typed prefix with the
        // full name, as the tests then check.
        view.setListSelection(0);
        view.performCompletion();
        TestHost.settle(1500);
    }

    /**
     * Pieces go in as text, and the scanned test passes " 2" yet expects 2 in the request, so the
     * count is taken without its surrounding spaces.
     */
    private void fillAndSubmit(Activity screen, String pieces, String notes) throws Exception {
        writeNotes(screen, notes);
        ((EditText) screen.findViewById(R.id.edit_piece_count)).setText(pieces);
        ((Spinner) screen.findViewById(R.id.deliveryExceptionSpinnerRt)).setSelection(1);
        // Puts one picture in the first slot; at least one picture is required, the last check in
        // missingFieldsShowTheirMessages.
        TestHost.photo(screen, R.id.pic1_iv);
        screen.findViewById(R.id.btn_pickup_return).performClick();
        TestHost.settle(3000);
    }

    @Test
    public void returnOfAScannedOrder() throws Exception {
        // The code the scanner will read is set before it opens. Started for "Return", the scanner
        // moves on to the return screen with client and customer filled from the scanned package's
        // order.
        TestHost.showCode("QR-1008-1");
        QrCodeScanActivity scanner = TestHost.scanner(TestHost.dashboard(), "Return");
        TestHost.settle(1500);
        Activity screen = TestHost.next(scanner);
        assertEquals("Acme Supplies", ((EditText) screen.findViewById(R.id.edit_client_name)).getText().toString());
        assertEquals("Green Grocers", ((EditText) screen.findViewById(R.id.edit_customer_name)).getText().toString());

        fillAndSubmit(screen, " 2", "Box dented");

        List<JsonObject> returns = backend.returnOrders();
        // Exactly one return must be sent, carrying the scanned order's number, code and package
        // along with the form's notes, count and exception.
        assertEquals(1, returns.size());
        JsonObject sent = returns.get(0);
        assertEquals("ORD-1008", sent.get("originalOrderNumber").getAsString());
        assertEquals("QR-1008-1", sent.get("qrCode").getAsString());
        assertEquals("PKG-1008-1", sent.get("packageName").getAsString());
        assertEquals("Box dented", sent.get("notes").getAsString());
        assertEquals(2, sent.get("pieceCount").getAsInt());
        assertEquals("5", sent.get("deliveryExemptionId").getAsString());
        String picture = sent.getAsJsonArray("pictures").get(0).getAsJsonObject().get("picture").getAsString();
        // The picture name in the request must be one of the keys uploaded under "pictures/",
        // which ties the request to the upload.
        assertTrue(backend.s3Keys().contains("pictures/" + picture));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The completion dialog's first text must name the invoice number the request carried.
        assertTrue(TestHost.texts(done.getWindow().getDecorView()).get(0).contains(sent.get("invoiceNumber").getAsString()));
        // The positive button opens the scanner again with event id "12" and finishes the return
        // screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle(200);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QrCodeScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("eventId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnOfALookedUpOrder() throws Exception {
        Activity screen = returnLookup();
        ((EditText) screen.findViewById(R.id.etxtOrderNumber)).setText("ORD-1008");
        screen.findViewById(R.id.btnGetOrderDetails).performClick();
        TestHost.settle(1500);
        // A successful lookup fills the invoice field with the order number.
        assertEquals("ORD-1008", ((EditText) screen.findViewById(R.id.etxtInvoice)).getText().toString());
        // The camera answers OK, its file holds no picture (a device's decoder gives none): the slot stays empty.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Taps the first picture slot and picks the first dialog item, the one that starts the
        // camera request answered just below.
        screen.findViewById(R.id.pic1_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // The failed capture left the slot empty, so the picture checked below is the one
        // fillAndSubmit adds.
        fillAndSubmit(screen, "1", "Wrong size");

        JsonObject sent = backend.returnOrders().get(0);
        assertEquals("ORD-1008", sent.get("originalOrderNumber").getAsString());
        assertEquals("11", sent.get("clientId").getAsString());
        assertEquals("22", sent.get("customerId").getAsString());
        // The return creates its own order under the sent order number, already PickedUp in the
        // backend.
        assertEquals("PickedUp", backend.orderStatus(sent.get("orderNumber").getAsString()));
        String picture = sent.getAsJsonArray("pictures").get(0).getAsJsonObject().get("picture").getAsString();
        assertTrue(backend.s3Keys().contains("pictures/" + picture));
    }

    @Test
    public void newReturn() throws Exception {
        Activity screen = returnLookup();
        screen.findViewById(R.id.btnCreateNewReturnOrder).performClick();
        TestHost.settle(500);
        choose(screen, R.id.edit_client_name, "Ac");
        choose(screen, R.id.edit_customer_name, "Gr");
        assertEquals("Acme Supplies", ((EditText) screen.findViewById(R.id.edit_client_name)).getText().toString());
        assertEquals("Green Grocers", ((EditText) screen.findViewById(R.id.edit_customer_name)).getText().toString());

        fillAndSubmit(screen, "3", "Customer sends back");

        JsonObject sent = backend.returnOrders().get(0);
        // A new return has no original order, and the field is sent as an empty string rather than
        // left out.
        assertEquals("", sent.get("originalOrderNumber").getAsString());
        assertEquals("11", sent.get("clientId").getAsString());
        assertEquals("22", sent.get("customerId").getAsString());
        assertEquals("1004", sent.get("customerAddressId").getAsString());
        // The piece count of 3 becomes the new order's total package count.
        assertEquals(3, backend.order(sent.get("orderNumber").getAsString()).get("totalPackagesCount").getAsInt());
        String picture = sent.getAsJsonArray("pictures").get(0).getAsJsonObject().get("picture").getAsString();
        assertTrue(backend.s3Keys().contains("pictures/" + picture));
        // The negative button leads back to the dashboard instead of the scanner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.settle(200);
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each missing field, in the order the screens check them, shows its message and sends nothing. */
    @Test
    public void missingFieldsShowTheirMessages() throws Exception {
        Activity screen = returnLookup();
        // Without an order number the check runs before any request, so the toast is there with no
        // settle; an unknown number needs the settle for the backend's not-found answer.
        screen.findViewById(R.id.btnGetOrderDetails).performClick();
        assertEquals("Please enter order number", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etxtOrderNumber)).setText("ORD-9999");
        screen.findViewById(R.id.btnGetOrderDetails).performClick();
        TestHost.settle(1500);
        assertEquals("Order ORD-9999 not found", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btnCreateNewReturnOrder).performClick();
        TestHost.settle(500);
        // The same submit is clicked after each fix. Each click shows the message of the first
        // check that fails, in this order: Return to, From, piece count (empty, then 0 refused as
        // invalid), notes and picture.
        View submit = screen.findViewById(R.id.btn_pickup_return);
        submit.performClick();
        assertEquals("Please enter Return to", ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.edit_client_name, "Ac");
        submit.performClick();
        assertEquals("Please enter From", ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.edit_customer_name, "Gr");
        submit.performClick();
        assertEquals("Please enter piece count", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit_piece_count)).setText("0");
        submit.performClick();
        assertEquals("Please enter valid piece count", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit_piece_count)).setText("1");
        submit.performClick();
        assertEquals("Please enter Notes", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etxtOrderNotes)).setText("Torn");
        submit.performClick();
        assertEquals("Please add at least one picture", ShadowToast.getTextOfLatestToast());
        // Settles after the last refused submit so a stray request would have time to arrive; the
        // empty list then shows nothing was sent.
        TestHost.settle(500);
        assertTrue(backend.returnOrders().isEmpty());
    }
}
