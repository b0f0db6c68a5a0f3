/*
 * Drives the delivery of a stop through OrdersListActivity against StubBackend and checks what
 * reaches it: order statuses, the first order update's JSON, uploaded S3 keys and user activities,
 * plus toasts, dialogs and started activities. Each test reaches the stop through DeliveryStop,
 * clicks the screen's buttons, then calls TestHost.settle so the app's asynchronous work finishes
 * before anything is asserted. setUp resets the backend first, so orderUpdates().get(0) and the
 * empty-list checks see only the current test's requests.
 */
package com.dravatra.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.home.DashboardActivity;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.GstiUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import backend.StubBackend;

/** The stop's transaction (signature, name, photos) and its delivery, without and with COD. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeliverTest {
    /**
     * Comes from TestHost and is shared by every test, hence the reset in setUp.
     */
    private StubBackend backend;
    /**
     * The directory that holds local photo copies, walked after an upload to see which files
     * remain.
     */
    private Path storage;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        backend.reset();
        storage = TestHost.photoStorage();
    }

    /** Driver 1's stop of orders 9004 (COD 120.00) and 9005, transaction done, on the COD screen. */
    private ActivityController<OrdersListActivity> codScreen() {
        // The driver1 / ORD-1004 stop holds orders 9004 and 9005, so one COD payment settles both.
        ActivityController<OrdersListActivity> orders = DeliveryStop.arrive("driver1", "pass1", "ORD-1004");
        DeliveryStop.completeTransaction(orders.get(), "Pat Lee");
        orders.get().findViewById(R.id.btn_cod).performClick();
        // Gives the COD fragment time to open before callers read its fields.
        TestHost.settle(500);
        return orders;
    }

    @Test
    public void transactionThenDeliveryWithoutCod() throws Exception {
        // Arrives with no packages scanned out of the stop's two.
        Activity screen = DeliveryStop.arrive("driver2", "pass2", "ORD-1012").get();
        assertTrue(TestHost.texts(screen.getWindow().getDecorView()).contains("Scanned 0 of 2 packages"));
        // The photo is taken on the transaction screen before signing, and it later shows up in
        // the update's pictures.
        TestHost.photo(screen, R.id.pic1_iv);
        DeliveryStop.completeTransaction(screen, "Pat Lee");
        // No COD is owed, so the no-COD button finishes the delivery without a payment screen.
        screen.findViewById(R.id.btn_nocod).performClick();
        TestHost.settle(3000);

        assertEquals("Delivered", backend.orderStatus("9012"));
        JsonObject update = backend.orderUpdates().get(0);
        assertEquals("Pat Lee", update.get("paidByName").getAsString());
        // Uploads go under the "pictures/" prefix, keyed by the file name the update carries.
        assertTrue(backend.s3Keys().contains("pictures/" + update.getAsJsonObject("signature").get("signature").getAsString()));
        String photo = update.getAsJsonArray("pictures").get(0).getAsJsonObject().get("picture").getAsString();
        assertTrue(backend.s3Keys().contains("pictures/" + photo));
        // try-with-resources closes the stream that Files.walk opens on the directory.
        try (Stream<Path> files = Files.walk(storage)) {
            // Path.endsWith(String) compares whole trailing name elements, so only a file whose
            // name is exactly the photo's name counts as a match.
            assertTrue("the uploaded photo's local copy is deleted", files.noneMatch(file -> file.endsWith(photo)));
        }
        AlertDialog returns = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are there any Returns?", TestHost.texts(returns.getWindow().getDecorView()).get(0));
        // The negative button answers "no"; the backend records that as the first user activity,
        // and the dashboard is started next.
        returns.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.settle(1000);
        assertEquals("no", backend.userActivities().get(0).get("userDecision").getAsString());
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codPaidInCash() {
        Activity screen = codScreen().get();
        // The COD field is prefilled with the stop's total, which is order 9004's 120.00.
        assertEquals("120.00", ((EditText) screen.findViewById(R.id.et_total_cod)).getText().toString());
        ((EditText) screen.findViewById(R.id.desc_et)).setText("Paid in full");
        screen.findViewById(R.id.btn_cash).performClick();
        TestHost.settle(3000);

        // One cash payment marks both of the stop's orders Delivered.
        assertEquals("Delivered", backend.orderStatus("9004"));
        assertEquals("Delivered", backend.orderStatus("9005"));
        JsonObject update = backend.orderUpdates().get(0);
        assertEquals("120.00", update.get("collectedCODAmount").getAsString());
        assertEquals("Paid in full", update.get("collectedCODAmountDescription").getAsString());
        assertEquals(CODFragment.PAYMENT_TYPE_CASH, update.get("paymentTypeId").getAsString());
        assertEquals(screen.getString(R.string.order_delivered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codPaidByCard() {
        ActivityController<OrdersListActivity> orders = codScreen();
        orders.get().findViewById(R.id.btn_creditcard).performClick();
        // The click starts the card app; cardAppAnswers replies "approved" and returns the charge
        // intent, whose amount parameter carries the COD total.
        assertEquals("120.00", DeliveryStop.cardAppAnswers(orders, "approved").getData().getQueryParameter("amount"));

        assertEquals("Delivered", backend.orderStatus("9004"));
        JsonObject update = backend.orderUpdates().get(0);
        assertEquals(CODFragment.PAYMENT_TYPE_CARD, update.get("paymentTypeId").getAsString());
        // The reference holds the answer's query, which includes the transactionId=T-77 that
        // cardAppAnswers appends.
        assertTrue(update.get("paymentReferenceId").getAsString().contains("transactionId=T-77"));
    }

    /** The transaction needs a signature and a name, a reattempt a reason, a card payment the card app's approval. */
    @Test
    public void incompleteStepsSendNothing() {
        ActivityController<OrdersListActivity> orders = DeliveryStop.arrive("driver1", "pass1", "ORD-1004");
        Activity screen = orders.get();
        // With no signature and no name, the signature is checked first.
        screen.findViewById(R.id.btn_completetransaction).performClick();
        assertEquals("Please take the signature", ShadowToast.getTextOfLatestToast());
        TestHost.sign(screen);
        screen.findViewById(R.id.btn_completetransaction).performClick();
        assertEquals("Please enter the name of the person signing", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_reattempt).performClick();
        TestHost.settle(300);
        // Saving the reattempt form with an empty reason only shows a toast, and nothing is sent.
        screen.findViewById(R.id.btnSaveException).performClick();
        assertEquals(screen.getString(R.string.reason_empty), ShadowToast.getTextOfLatestToast());
        // Back leaves the reattempt form and returns to the transaction screen, which keeps the
        // signature.
        screen.onBackPressed();
        TestHost.settle(300);

        // The signature taken above stands; the name completes the transaction.
        ((EditText) screen.findViewById(R.id.et_entername)).setText("Pat Lee");
        screen.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
        screen.findViewById(R.id.btn_cod).performClick();
        TestHost.settle(500);
        screen.findViewById(R.id.btn_creditcard).performClick();
        // A declined answer leaves the app on CODFragment with a toast, and no update is sent.
        DeliveryStop.cardAppAnswers(orders, "declined");

        assertEquals("Card payment declined", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.shown(screen) instanceof CODFragment);
        assertTrue(backend.reattempts().isEmpty());
        assertTrue(backend.orderUpdates().isEmpty());
    }

    /** The draft of ORD-1012's stop (order 9012) outlasts the delivery of ORD-1011 (order 901). */
    @Test
    public void anotherStopsDraftOutlastsADelivery() {
        OrdersListActivity screen = DeliveryStop.arrive("driver2", "pass2", "ORD-1012").get();
        ((EditText) screen.findViewById(R.id.et_entername)).setText("Kim Wu");
        // Back returns to the orders list, and the same activity then arrives at another stop.
        screen.onBackPressed();
        TestHost.settle(500);
        TestHost.arrive(screen, "ORD-1011", R.id.deliver_map);
        DeliveryStop.completeTransaction(screen, "Pat Lee");
        screen.findViewById(R.id.btn_cod).performClick();
        TestHost.settle(500);
        screen.findViewById(R.id.btn_cash).performClick();
        TestHost.settle(3000);
        // ORD-1011 carries order 901.
        assertEquals("Delivered", backend.orderStatus("901"));
        // Declines the returns dialog so the app moves on from the finished stop.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.settle(1000);

        // The activity started next is driven as a new orders list, and ORD-1012 is opened there
        // again.
        screen = TestHost.ordersList(TestHost.next(screen)).get();
        TestHost.arrive(screen, "ORD-1012", R.id.deliver_map);
        assertEquals("Kim Wu", ((EditText) screen.findViewById(R.id.et_entername)).getText().toString());
    }

    /** Without a connection the delivery stays queued, to be sent again later. */
    @Test
    public void deliveryNotSentStaysQueued() {
        OrdersListActivity screen = DeliveryStop.arrive("driver2", "pass2", "ORD-1012").get();
        // Points the app's base URL at loopback port 1, where the test expects no server, so the
        // update cannot be sent.
        GstiUtil.savePreferences(screen, "Base_Url", "http://127.0.0.1:1/");
        DeliveryStop.completeTransaction(screen, "Pat Lee");
        screen.findViewById(R.id.btn_nocod).performClick();
        TestHost.settle(2000);

        assertTrue(backend.orderUpdates().isEmpty());
        // The update that failed is kept in the screen's local database instead of reaching the
        // backend.
        List<UpdateOrdersModel> queued = screen.db.getUpdateOrdersList();
        assertEquals(1, queued.size());
        assertEquals("9012", queued.get(0).getOrders()[0].getOrderId());
        assertEquals("4", queued.get(0).getOrders()[0].getStatusTypeId());
    }
}
