/*
 * Hosts the order screens and picks the first fragment from a marker extra on the launching
 * intent. The markers are checked in the order "qr_code", "pickup", "delivery", "return" and
 * "return_no_order", and any other intent opens the orders list. Each branch copies the intent
 * extras it needs into the fragment's arguments and marks the launch as coming from a QR code.
 * While the activity is resumed, a local "beginUpload" broadcast hands its image path to
 * beginUpload.
 */
package com.dravatra.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravatra.R;
import com.dravatra.base.BaseActivity;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.returns.FragmentAddReturnOrder;
import com.dravatra.returns.ReturnOrderDetailsFragment;
import com.dravatra.util.Constants;

public class OrdersListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderslist);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The checks run in sequence, so an intent with several marker extras gets the fragment of
        // the first one that matches.
        if (getIntent().hasExtra("qr_code")) {
            ConfirmOrderDetailsFragment fragment = new ConfirmOrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQrCode", true);
            bundle.putString(Constants.ORDER_ID, getIntent().getStringExtra(Constants.ORDER_ID));
            // The group number arrives as a string and is parsed, so "7" becomes 7, while a
            // missing or non-numeric value throws NumberFormatException.
            bundle.putInt(Constants.GROUP_NUMBER, Integer.parseInt(getIntent().getStringExtra("group_number")));
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);

        } else if (getIntent().hasExtra("pickup")) {
            ConfirmPickUpOrderFragment fragment = new ConfirmPickUpOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ORDER_ID, getIntent().getStringExtra(Constants.ORDER_ID));
            // Here the group number stays a string, while the QR branch above stores it as an int.
            bundle.putString(Constants.GROUP_NUMBER, getIntent().getStringExtra("group_number"));
            bundle.putBoolean(Constants.ISARRIVED, true);
            bundle.putBoolean("isQrCode", true);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);

        } else if (getIntent().hasExtra("delivery")) {
            FragmentCompleteTransaction fragment = new FragmentCompleteTransaction();
            Bundle bundle = new Bundle();
            // The delivery screen always gets group number 0, and its QR flag uses the ISQR_CODE
            // key rather than the literal "isQrCode".
            bundle.putInt(Constants.GROUP_NUMBER, 0);
            bundle.putBoolean(Constants.ISARRIVED, true);
            bundle.putBoolean(Constants.ISQR_CODE, true);
            bundle.putString(Constants.CLIENT_ID, getIntent().getStringExtra(Constants.CLIENT_ID));
            bundle.putString(Constants.CUSTOMERID, getIntent().getStringExtra(Constants.CUSTOMERID));
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);

        } else if (getIntent().hasExtra("return")) {
            FragmentAddReturnOrder fragment = new FragmentAddReturnOrder();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.RET_ORIGINAL_ORDER, getIntent().getStringExtra(Constants.RET_ORIGINAL_ORDER));
            bundle.putString(Constants.RET_PACKAGE_NUMBER, getIntent().getStringExtra(Constants.RET_PACKAGE_NUMBER));
            bundle.putString(Constants.RET_CLIENT_ID, getIntent().getStringExtra(Constants.RET_CLIENT_ID));
            bundle.putString(Constants.RET_CLIENT_Name, getIntent().getStringExtra(Constants.RET_CLIENT_Name));
            bundle.putString(Constants.RET_CUSTOMER_ID, getIntent().getStringExtra(Constants.RET_CUSTOMER_ID));
            bundle.putString(Constants.RET_CUSTOMER_NAME, getIntent().getStringExtra(Constants.RET_CUSTOMER_NAME));
            bundle.putString(Constants.RET_CUSTOMER_ADDRESS_ID, getIntent().getStringExtra(Constants.RET_CUSTOMER_ADDRESS_ID));
            bundle.putString(Constants.RET_CUSTOMER_ADDRESS, getIntent().getStringExtra(Constants.RET_CUSTOMER_ADDRESS));
            bundle.putString(Constants.qrCode, getIntent().getStringExtra(Constants.qrCode));
            bundle.putBoolean("isQrCode", true);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);


        } else if (getIntent().hasExtra("return_no_order")) {
            ReturnOrderDetailsFragment fragment = new ReturnOrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.qrCode, getIntent().getStringExtra(Constants.qrCode));
            bundle.putBoolean("isQrCode", true);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);

        } else {
            // Without a marker extra, the plain orders list is shown.
            replaceFragment(new OrdersListFragment(), false);
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Each "beginUpload" local broadcast passes its "image" extra to beginUpload, while the
        // activity is in front: onPause unregisters the receiver.
        LocalBroadcastManager.getInstance(OrdersListActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("beginUpload"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregister pairs with the register in onResume, so broadcasts sent while paused are
        // not received.
        LocalBroadcastManager.getInstance(OrdersListActivity.this).unregisterReceiver(mMessageReceiver);
    }

    // handler for received Intents for the "beginUpload" event
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String imagePath = intent.getStringExtra("image");
            beginUpload(imagePath);
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent replaces the stored one for later getIntent calls, but onCreate does not
        // run again, so the shown fragment stays the same.
        setIntent(intent);
        intent.getData();
    }


}
