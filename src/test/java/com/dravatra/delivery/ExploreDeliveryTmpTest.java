package com.dravatra.delivery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ExploreDeliveryTmpTest {
    StubBackend backend;
    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        backend.reset();
        DeliveryStop.device();
    }

    static void p(String s, Activity a) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) b.append(fm.getBackStackEntryAt(i).getName()).append(";");
        System.out.println(s + " STACK " + b);
        System.out.println(s + " " + DeliveryStop.shown(a) + " " + TestHost.texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void card() throws Exception {
        ActivityController<OrdersListActivity> c = DeliveryStop.arrive("driver1", "pass1", "ORD-1004");
        Activity a = c.get();
        DeliveryStop.sign(a, "Pat Lee");
        a.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
        a.findViewById(R.id.btn_cod).performClick();
        TestHost.settle(500);
        a.findViewById(R.id.btn_creditcard).performClick();
        Intent charge = shadowOf(a).getNextStartedActivity();
        System.out.println("CHARGE " + charge.getData());
        Uri ret = Uri.parse(charge.getData().getQueryParameter("returnUrl") + "?status=approved&transactionId=T-77");
        Intent result = new Intent(Intent.ACTION_VIEW, ret);
        result.setClass(a, PaymentResultActivity.class);
        Activity pr = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        Intent fwd = shadowOf(pr).getNextStartedActivity();
        c.pause();
        c.newIntent(fwd);
        c.resume();
        TestHost.settle(3000);
        p("DONE", a);
        System.out.println("STATUS " + backend.orderStatus("9004") + " " + backend.orderUpdates());
    }

    @Test
    public void exception() throws Exception {
        Activity a = DeliveryStop.arrive("driver1", "pass1", "ORD-1004").get();
        DeliveryStop.sign(a, "Pat Lee");
        a.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
        DeliveryStop.row(a, R.id.order_detailslist_lv, "ORD-1004").performClick();
        TestHost.settle(500);
        p("DET", a);
        ((Spinner) a.findViewById(R.id.deliveryExceptionSpinnerDl)).setSelection(1);
        TestHost.settle(500);
        p("EXC", a);
        a.findViewById(R.id.pic1_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        System.out.println("CAM " + camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
            new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "temp.jpg"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        TestHost.settle(300);
        ((EditText) a.findViewById(R.id.discount_amt_et)).setText("20.505");
        System.out.println("DISC " + ((EditText) a.findViewById(R.id.discount_amt_et)).getText());
        ((EditText) a.findViewById(R.id.discount_amt_et)).setText("20.50");
        ((EditText) a.findViewById(R.id.et_desc)).setText("Box dented");
        a.findViewById(R.id.btn_save).performClick();
        TestHost.settle(500);
        p("DET2", a);
        a.findViewById(R.id.btnConfirmDelivery).performClick();
        TestHost.settle(500);
        p("DL", a);
        a.findViewById(R.id.btn_cod).performClick();
        TestHost.settle(500);
        p("COD", a);
        a.findViewById(R.id.btn_cash).performClick();
        TestHost.settle(3000);
        p("DONE", a);
        System.out.println("STATUS " + backend.orderStatus("9004") + " " + backend.s3Keys() + " " + backend.orderUpdates());
        System.out.println("ORDER " + backend.order("9004"));
    }

    @Test
    public void cancel() throws Exception {
        Activity a = DeliveryStop.arrive("driver1", "pass1", "ORD-1004").get();
        DeliveryStop.sign(a, "Pat Lee");
        a.findViewById(R.id.btn_completetransaction).performClick();
        TestHost.settle(500);
        DeliveryStop.row(a, R.id.order_detailslist_lv, "ORD-1004").performClick();
        TestHost.settle(500);
        ((Spinner) a.findViewById(R.id.deliveryExceptionSpinnerDl)).setSelection(4);
        TestHost.settle(2000);
        p("DONE", a);
        System.out.println("STATUS " + backend.orderStatus("9004") + backend.orderStatus("9005") + " " + backend.orderUpdates());
    }

    @Test
    public void reattempt() throws Exception {
        Activity a = DeliveryStop.arrive("driver1", "pass1", "ORD-1004").get();
        a.findViewById(R.id.btn_reattempt).performClick();
        TestHost.settle(500);
        p("RE", a);
        a.findViewById(R.id.btnSaveException).performClick();
        System.out.println("EMPTY " + ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.editTextNotes)).setText("Customer closed");
        a.findViewById(R.id.btnSaveException).performClick();
        TestHost.settle(2000);
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("DIALOG " + TestHost.texts(d.getWindow().getDecorView()));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle(2000);
        p("DONE", a);
        System.out.println("RA " + backend.reattempts());
    }
}
