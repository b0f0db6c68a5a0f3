/*
 * Walks the three-step create-order flow from the dashboard. Step one holds the order and client,
 * step two the pickup customer, and step three the delivery customer. One test places a
 * third-party COD order end to end, including a geocoded new pickup address and a failed first
 * submit. It then reads the stored order back from the backend. The other test checks each
 * mandatory-field message and that no order is created. The default time zone is changed in one
 * test and restored after every test. `type`, `click` and `searchAndPick` are the shared input
 * steps, each click and lookup followed by a 1000 ms wait.
 */
package com.dravatra.order_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.home.DashboardActivity;
import com.dravatra.model.AddressApiModel;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.util.TimeZone;

import backend.StubBackend;
import fr.ganfra.materialspinner.MaterialSpinner;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    private StubBackend backend;
    /**
     * Holds the JVM default zone from before the test, so tearDown can put it back after
     * `createOrderInThreeSteps` changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestHost.settle(1000);
    }

    /** Types two letters (the app's lookup trigger) one at a time and picks the first suggestion. */
    private static void searchAndPick(Activity screen, int id, String letters) {
        AutoCompleteTextView name = screen.findViewById(id);
        // Sets the first letter and then appends the second, so the field sees two separate text
        // changes.
        name.setText(letters.substring(0, 1));
        name.append(letters.substring(1));
        TestHost.settle(1000);
        // Selects the first suggestion and completes with it as a tap would. The wait after it
        // lets step three fill the address lines from the server.
        name.setListSelection(0);
        name.performCompletion();
        TestHost.settle(1000);
    }

    /** Step one of a third-party COD order for the client Acme Supplies, filled in and sent on to step two. */
    private static Activity stepOne(Activity dashboard) {
        dashboard.findViewById(R.id.menu_create_order).performClick();
        Activity step1 = TestHost.next(dashboard);
        TestHost.settle(1000);
        click(step1, R.id.radioBtnThirdParty);
        searchAndPick(step1, R.id.edit_client_name_type, "Ac");
        type(step1, R.id.edit_invoice, "INV-77");
        ((MaterialSpinner) step1.findViewById(R.id.spinner_service_type)).setSelection(2);
        type(step1, R.id.edit_piece_count_type, "2");
        type(step1, R.id.edit_weight_type, "3.5");
        type(step1, R.id.edit_reference_type, "REF-9");
        click(step1, R.id.radioCod);
        type(step1, R.id.edit_cod_amount_type, "25.00");
        click(step1, R.id.btnNext);
        return step1;
    }

    @Test
    public void createOrderInThreeSteps() throws Exception {
        Activity dashboard = TestHost.dashboard();
        // The backend's ready time is an hour from now: in a zone where it is now about 11:30, that is the noon hour.
        int offset = Math.floorMod(690 - (int) (System.currentTimeMillis() / 60000 % 1440) + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
        Activity step1 = stepOne(dashboard);
        assertEquals("Order Id #ORD-1013", ((TextView) step1.findViewById(R.id.txt_order_id)).getText().toString());
        String readyTime = ((TextView) step1.findViewById(R.id.ready_time)).getText().toString();
        // The ready time an hour ahead falls in the 12 PM hour only because of the zone set above.
        assertTrue(readyTime, readyTime.matches("12:\\d\\d PM"));
        assertEquals("Acme Supplies", ((TextView) step1.findViewById(R.id.edit_client_name_type)).getText().toString());

        // Step two: a new customer of the client, typed in by hand, its lat/long from the Maps geocoding.
        Activity step2 = TestHost.next(step1);
        type(step2, R.id.edit_from_name, "Zo"); // no customer of that name: the address fields unlock
        TestHost.settle(1000);
        assertTrue(step2.findViewById(R.id.edit_from_address_line1).isEnabled());
        type(step2, R.id.edit_from_name, "Zoe Lab");
        type(step2, R.id.edit_from_address_line1, "14 River Road");
        type(step2, R.id.edit_from_city, "Springfield");
        ((MaterialSpinner) step2.findViewById(R.id.spinner_from_state)).setSelection(14); // IL
        type(step2, R.id.edit_from_zip_code, "62704");
        step2.findViewById(R.id.btn_order2_locate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the lookup goes on while its dialog shows
        // Polls the lookup dialog up to 50 times, 1000 ms apart, and continues once it closes.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            TestHost.settle(1000);
        }
        String latitude = ((TextView) step2.findViewById(R.id.edit_from_latitude)).getText().toString();
        // The latitude shown must come from the geocoding. The same text must later arrive
        // unchanged as the order's "pickupLatitude".
        assertTrue(latitude, latitude.startsWith("39.7"));
        type(step2, R.id.edit_from_phone, "217-555-3000");
        type(step2, R.id.edit_from_extn, "305");
        type(step2, R.id.edit_from_mobile_number, "217-555-4000");
        click(step2, R.id.btnNext);

        // Step three: a customer of the client found by name, its address filled in from the server.
        Activity step3 = TestHost.next(step2);
        searchAndPick(step3, R.id.edit_to_name, "Bl");
        assertEquals("8 Lake Road", ((TextView) step3.findViewById(R.id.edit_to_address_line1)).getText().toString());
        type(step3, R.id.edit_to_order_notes, "Leave at the front desk");
        String baseUrl = GstiUtil.getSavedPreferences(step3, "Base_Url");
        // The first Place Order is sent to a base URL that cannot be reached. It must show
        // `network_failed` and stay on step three. The saved URL is then restored for the retry.
        GstiUtil.savePreferences(step3, "Base_Url", "http://127.0.0.1:1/"); // the backend can't be reached
        click(step3, R.id.btnPlaceOrder);
        assertEquals(step3.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.next(step3));
        GstiUtil.savePreferences(step3, "Base_Url", baseUrl);
        click(step3, R.id.btnPlaceOrder);

        assertEquals("Order created successful.", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.next(step3) instanceof DashboardActivity);
        // The new order is found by the id shown on step one.
        JsonObject order = backend.order("ORD-1013");
        assertEquals("INV-77", order.get("invoiceNumber").getAsString());
        assertEquals("Same Day", order.get("serviceTypeShortDescription").getAsString());
        assertEquals("2", order.get("numberOfPieces").getAsString());
        assertEquals("3.5", order.get("weight").getAsString());
        assertEquals("REF-9", order.get("reference").getAsString());
        assertEquals("true", order.get("cod").getAsString());
        assertEquals("25.00", order.get("orderInvoiceAmount").getAsString());
        assertEquals("Acme Supplies", order.get("clientName").getAsString());
        assertEquals("14 River Road", order.get("pickupStreetAddress1").getAsString());
        assertEquals(latitude, order.get("pickupLatitude").getAsString());
        assertEquals("Blue Cafe", order.get("customerName").getAsString());
        assertEquals("Leave at the front desk", order.get("customerNotes").getAsString());
        // Reads the customer address back through the app's own API client, to show that the
        // extension typed in step two was saved.
        AddressApiModel from = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE)
                .getCustomerAddressByClientAndCustomerId("11", "26").execute().body();
        assertEquals("305", from.getPhoneExtension());
    }

    @Test
    public void missingMandatoryFieldsShowTheirMessages() {
        Activity dashboard = TestHost.dashboard();
        dashboard.findViewById(R.id.menu_create_order).performClick();
        Activity step1 = TestHost.next(dashboard);
        TestHost.settle(1000);
        // An untouched step one fails with the general mandatory message before any field-specific
        // one.
        click(step1, R.id.btnNext);
        assertEquals("Please provide all mandatory order", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.edit_invoice, "INV-77");
        type(step1, R.id.edit_piece_count_type, "1");
        type(step1, R.id.edit_weight_type, "2");
        ((MaterialSpinner) step1.findViewById(R.id.spinner_service_type)).setSelection(0); // the hint
        click(step1, R.id.btnNext);
        assertEquals("Please provide all mandatory order", ShadowToast.getTextOfLatestToast());
        ((MaterialSpinner) step1.findViewById(R.id.spinner_service_type)).setSelection(1);
        click(step1, R.id.radioCod);
        click(step1, R.id.btnNext);
        assertEquals("Please enter COD amount", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.edit_cod_amount_type, "10");
        click(step1, R.id.radioBtnThirdParty);
        // A client name typed in full, without picking a suggestion, is refused. A client must
        // come from the lookup list.
        type(step1, R.id.edit_client_name_type, "Acme Supplies"); // typed, not picked
        click(step1, R.id.btnNext);
        assertEquals("Please enter correct client name", ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.next(step1));

        // Uses a fully valid step one to reach step two, which is then submitted empty.
        Activity step2 = TestHost.next(stepOne(dashboard));
        click(step2, R.id.btnNext);
        assertEquals("Please enter all mandatory data", ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.next(step2));
        // Picking an existing customer by name fills enough of step two to pass without typing an
        // address.
        searchAndPick(step2, R.id.edit_from_name, "Bl");
        click(step2, R.id.btnNext);
        Activity step3 = TestHost.next(step2);
        type(step3, R.id.edit_to_name, "Zoe Lab");
        // Locate needs the full address. A name alone gets the address-details message and no
        // lookup.
        click(step3, R.id.btn_order3_locate);
        assertEquals("Please provide all address details to get lat long value", ShadowToast.getTextOfLatestToast());
        click(step3, R.id.btnPlaceOrder);
        assertEquals("Please enter all mandatory data", ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.next(step3));
        // None of the refused steps created the order that the full flow would create.
        assertNull(backend.order("ORD-1013"));
    }
}
