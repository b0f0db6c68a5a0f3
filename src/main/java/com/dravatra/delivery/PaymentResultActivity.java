/*
 * Forwards the intent it was started with, extras and data included, to OrdersListActivity and
 * then finishes, so it never shows a screen of its own.
 */
package com.dravatra.delivery;

import android.content.Intent;
import android.os.Bundle;

import com.dravatra.base.BaseActivity;
import com.dravatra.orders.OrdersListActivity;

public class PaymentResultActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    Intent intent=getIntent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, OrdersListActivity.class);
    startActivity(intent);
    finish();
  }

}
