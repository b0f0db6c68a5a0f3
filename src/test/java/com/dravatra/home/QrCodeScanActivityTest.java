package com.dravatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScanActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        System.clearProperty(CodeScanner.FRAME_PROPERTY);
    }

    /** Puts a QR image of the text before the camera stand-in: its next preview decodes it. */
    private void showCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = folder.newFile();
        ImageIO.write(image, "png", png);
        System.setProperty(CodeScanner.FRAME_PROPERTY, png.getPath());
    }

    /** Dashboard, QR scanner row, the named event in the bottom sheet: the scanner screen it opens. */
    private QrCodeScanActivity scanner(String event) {
        Activity dashboard = TestHost.dashboard();
        dashboard.findViewById(R.id.menu_qr_scanner).performClick();
        TestHost.settle(300);
        SelectQrScanEventFragment sheet = (SelectQrScanEventFragment) ((FragmentActivity) dashboard)
                .getSupportFragmentManager().findFragmentByTag("LanguageSelection");
        ViewGroup rows = sheet.getDialog().findViewById(R.id.rv_select_qr_code);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestHost.texts(rows.getChildAt(i)).contains(event)) {
                rows.getChildAt(i).performClick();
            }
        }
        TestHost.settle(300);
        return (QrCodeScanActivity) TestHost.next(dashboard);
    }

    /** Taps the camera icon so the stand-in takes the next frame, and waits for the lookup. */
    private void scanAgain(Activity scanner, String code) throws Exception {
        showCode(code);
        scanner.findViewById(R.id.imageQrScan).performClick();
        TestHost.settle(1500);
    }

    /** Types a package name and searches by it, as the driver does when a code won't scan. */
    private void typePackage(Activity scanner, String name) {
        ((EditText) scanner.findViewById(R.id.edit_package_name)).setText(name);
        scanner.findViewById(R.id.btn_search_by_package).performClick();
        TestHost.settle(1500);
    }

    private Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    @Test
    public void scanForPickupCountsPackagesAndOpensThePickupScreen() throws Exception {
        showCode("QR-1003-1");
        QrCodeScanActivity scanner = scanner("Pickup");
        TestHost.settle(1500);
        assertEquals("Package PKG-1003-1 picked up", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        scanAgain(scanner, "QR-1003-2");
        scanAgain(scanner, "QR-1003-3");

        Intent next = shadowOf(scanner).peekNextStartedActivity();
        assertEquals("9003", next.getStringExtra(Constants.ORDER_ID));
        Activity pickup = TestHost.next(scanner);
        assertTrue(pickup instanceof OrdersListActivity);
        assertTrue(shown(pickup) instanceof ConfirmPickUpOrderFragment);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanForDeliveryOpensTheDeliveryTransaction() throws Exception {
        showCode("QR-1005-1");
        QrCodeScanActivity scanner = scanner("Delivery");
        TestHost.settle(1500);

        assertEquals(1, backend.order("9005").get("deliveredPackagesCount").getAsInt());
        Intent next = shadowOf(scanner).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("delivery", false));
        Activity delivery = TestHost.next(scanner);
        assertTrue(shown(delivery) instanceof FragmentCompleteTransaction);
        assertTrue(TestHost.texts(delivery.getWindow().getDecorView()).contains("Order #: ORD-1005"));
    }

    /** Scans of other orders while one is open warn and leave Complete on the open order's stop. */
    @Test
    public void completeAfterOtherOrdersDeliveryScansOpensTheOpenOrdersStop() throws Exception {
        showCode("QR-1004-1");
        QrCodeScanActivity scanner = scanner("Delivery");
        TestHost.settle(1500);
        typePackage(scanner, "PKG-1006-1");
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("There are 1 packages of Order ORD-1004 yet to be scanned.\nPlease scan them."));
        scanAgain(scanner, "QR-1005-1");

        scanner.findViewById(R.id.btnComplete).performClick();
        List<String> delivery = TestHost.texts(TestHost.next(scanner).getWindow().getDecorView());
        assertTrue(delivery.toString(), delivery.contains("Order #: ORD-1004"));
        assertFalse(delivery.toString(), delivery.contains("Order #: ORD-1006"));
    }
}
