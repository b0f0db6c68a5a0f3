package com.dravatra.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;


import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.OrdersListFragment;
import com.dravatra.util.GstiUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NavigationFragmentTest {
    /**
     * This toast text is the same when starting navigation or when arriving at a pickup before the
     * stop is confirmed.
     */
    private static final String CONFIRM_FIRST = "Please confirm the order before starting navigation";
    private StubBackend backend;
    private Activity dashboard;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        dashboard = TestHost.dashboard();
        // The device's last fix, as LocationUploadService keeps it: at 900 School Street.
        GstiUtil.savePreferences(dashboard, "latitude", "39.7701");
        GstiUtil.savePreferences(dashboard, "longitude", "-89.685");
    }

    @Test
    public void navigateToAStop() {
        Activity list = ordersList();
        TestHost.confirmFirstStop(list);
        list.findViewById(R.id.btstartnav).performClick();
        TestHost.settle(300);
        // The positive button continues navigation even though not all items are picked up. Its
        // "yes" is the first recorded user activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle(3000);

        assertEquals("yes", backend.userActivities().get(0).get("userDecision").getAsString());
        assertEquals("120 Market Street, Dock 2, Springfield, IL, 62701, USA", text(list, R.id.txtDestination));
        assertEquals("11 mins", text(list, R.id.txtDestinationtime));
        View turns = list.findViewById(R.id.listdirections);
        // The turn list stays GONE until the directions button is tapped.
        assertEquals(View.GONE, turns.getVisibility());
        list.findViewById(R.id.btndirections).performClick();
        TestHost.settle(300);
        // Each turn contributes three texts in order: the instruction, the maneuver name and the
        // duration. Two turns give six entries, and the second instruction keeps its line breaks,
        // including the trailing one.
        assertEquals(Arrays.asList("Head north on School Street", "straight", "5 mins",
                "Turn right onto Market Street\nDestination will be on the right\n", "turn-right", "5 mins"), TestHost.texts(turns));

        list.findViewById(R.id.btnihaveArrived).performClick();
        TestHost.settle(1000);
        assertTrue(TestHost.shown(list) instanceof ConfirmPickUpOrderFragment);
        List<String> pickup = TestHost.texts(list.getWindow().getDecorView());
        assertTrue(pickup.toString(), pickup.contains("ORD-1001") && pickup.contains("Confirm Pickup"));
    }

    @Test
    public void startNavigationNeedsAConfirmedStopAndRecordsTheDriversNo() {
        Activity list = ordersList();
        list.findViewById(R.id.btstartnav).performClick();
        TestHost.settle(300);
        assertEquals(CONFIRM_FIRST, ShadowToast.getTextOfLatestToast());
        // An unconfirmed start records nothing on the backend, so the refusal happens before any
        // server call.
        assertTrue(backend.userActivities().isEmpty());

        TestHost.confirmFirstStop(list);
        list.findViewById(R.id.btstartnav).performClick();
        TestHost.settle(300);
        assertTrue(TestHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("Not all items have been picked up.\nDo you want to continue?"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.settle(1000);

        JsonObject decision = backend.userActivities().get(0);
        assertEquals("notallpackagespickedup", decision.get("activityName").getAsString());
        // The recorded activity lists every order on the route as one comma-separated string. It
        // also names the route number the dashboard shows.
        assertEquals("9001,9002,9003", decision.get("orderIds").getAsString());
        assertEquals("R-12", decision.get("routeNumber").getAsString());
        assertEquals("no", decision.get("userDecision").getAsString());
        // Answering no keeps the orders list fragment and does not open navigation.
        assertTrue(TestHost.shown(list) instanceof OrdersListFragment);
    }

    @Test
    public void arrivingAtANewOrdersPickupAsksToConfirmItFirst() {
        Activity list = ordersList();
        // `TestHost.arrive` is called on ORD-1001 without `confirmFirstStop`, so the pickup stays
        // unconfirmed and the navigation fragment remains shown.
        TestHost.arrive(list, "ORD-1001", R.id.pickup_map);

        assertEquals(CONFIRM_FIRST, ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.shown(list) instanceof NavigationFragment);
    }

    /** The orders list opened from the dashboard, every stop's orders shown. */
    private Activity ordersList() {
        Activity list = TestHost.ordersList(dashboard).get();
        TestHost.expandStops(list);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
