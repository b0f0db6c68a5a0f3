/*
 * Drives `QrCodeScanActivity` for pickups and deliveries. `TestHost.showCode` sets the code the
 * scanner reads next, and each scan or package-name search waits 1500 ms for its lookup. Pickup
 * scans run until an order's packages are all in, then open the pickup confirmation. Delivery
 * scans open the delivery transaction. A scan of another order while one is open is warned about,
 * and Complete still goes to the open order's stop. Results are checked in toasts, dialogs,
 * started intents and the backend's order state.
 */
package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.budiyev.android.codescanner.CodeScanner;
import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.OrdersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubBackend;

/**
 * The tall screen qualifier applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class QrCodeScanActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        // System properties outlive a single test. Clearing the frame property keeps a code shown
        // by an earlier test from being read by the next scanner.
        System.clearProperty(CodeScanner.FRAME_PROPERTY);
    }

    /** Taps the camera icon so the stand-in takes the next frame, and waits for the lookup. */
    private void scanAgain(Activity scanner, String code) throws Exception {
        TestHost.showCode(code);
        scanner.findViewById(R.id.imageQrScan).performClick();
        TestHost.settle(1500);
    }

    /** Types a package name and searches by it, as the driver does when a code won't scan. */
    private void typePackage(Activity scanner, String name) {
        ((EditText) scanner.findViewById(R.id.edit_package_name)).setText(name);
        scanner.findViewById(R.id.btn_search_by_package).performClick();
        TestHost.settle(1500);
    }

    /** With stop 1 confirmed, confirmed orders remain once ORD-1003, scanned in full, is picked up. */
    @Test
    public void aScannedPickupIsConfirmedAndTheScannerReopensWhileConfirmedOrdersRemain() throws Exception {
        Activity dashboard = TestHost.dashboard();
        OrdersListActivity list = TestHost.ordersList(dashboard).get();
        TestHost.expandStops(list);
        TestHost.confirmFirstStop(list);

        // The code is set before the scanner opens, so its first read happens on launch without a
        // tap.
        TestHost.showCode("QR-1003-1");
        QrCodeScanActivity scanner = TestHost.scanner(dashboard, "Pickup");
        TestHost.settle(1500);
        assertEquals("Package PKG-1003-1 picked up", ShadowToast.getTextOfLatestToast());
        // After the first of three packages, the scanner stays open for the rest.
        assertFalse(scanner.isFinishing());
        scanAgain(scanner, "QR-1003-2");
        scanAgain(scanner, "QR-1003-3");
        // The third scan completes ORD-1003. The scanner then starts the pickup activity showing
        // `ConfirmPickUpOrderFragment` and finishes itself.
        Activity pickup = TestHost.next(scanner);
        assertTrue(TestHost.shown(pickup) instanceof ConfirmPickUpOrderFragment);
        assertTrue(scanner.isFinishing());

        pickup.findViewById(R.id.btnPickUpConfirm).performClick();
        TestHost.settle(3000);

        // Confirming the pickup sets order 9003 to "PickedUp" on the backend. The pickup activity
        // then starts the scanner again, with eventId "1", and finishes.
        assertEquals("PickedUp", backend.orderStatus("9003"));
        Intent next = shadowOf(pickup).getNextStartedActivity();
        assertEquals(QrCodeScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("eventId"));
        assertTrue(pickup.isFinishing());
    }

    @Test
    public void scanForDeliveryOpensTheDeliveryTransaction() throws Exception {
        TestHost.showCode("QR-1005-1");
        QrCodeScanActivity scanner = TestHost.scanner(TestHost.dashboard(), "Delivery");
        TestHost.settle(1500);

        // A single delivery scan already counts one delivered package on the order's record before
        // the transaction opens.
        assertEquals(1, backend.order("9005").get("deliveredPackagesCount").getAsInt());
        // `peekNextStartedActivity` reads the intent without removing it, so `TestHost.next` can
        // still start it.
        Intent next = shadowOf(scanner).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("delivery", false));
        Activity delivery = TestHost.next(scanner);
        assertTrue(TestHost.shown(delivery) instanceof FragmentCompleteTransaction);
        assertTrue(TestHost.texts(delivery.getWindow().getDecorView()).contains("Order #: ORD-1005"));
    }

    /** Scans of other orders while one is open warn and leave Complete on the open order's stop. */
    @Test
    public void completeAfterOtherOrdersDeliveryScansOpensTheOpenOrdersStop() throws Exception {
        TestHost.showCode("QR-1004-1");
        QrCodeScanActivity scanner = TestHost.scanner(TestHost.dashboard(), "Delivery");
        TestHost.settle(1500);
        typePackage(scanner, "PKG-1006-1");
        // After ORD-1004's first package is scanned, one of its packages is still outstanding. The
        // typed package of ORD-1006 therefore brings up a warning that names ORD-1004 and that
        // count.
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("There are 1 packages of Order ORD-1004 yet to be scanned.\nPlease scan them."));
        scanAgain(scanner, "QR-1005-1");

        // Complete goes to the stop of the order that was opened first. ORD-1006, searched for
        // only by name, must not appear in the delivery.
        scanner.findViewById(R.id.btnComplete).performClick();
        List<String> delivery = TestHost.texts(TestHost.next(scanner).getWindow().getDecorView());
        assertTrue(delivery.toString(), delivery.contains("Order #: ORD-1004"));
        assertFalse(delivery.toString(), delivery.contains("Order #: ORD-1006"));
    }
}
