package com.dravatra.orders;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.util.Constants;

/** The steps the orders tests share: the list from the dashboard, its rows, the screen shown. */
final class OrdersSteps {
    private OrdersSteps() {
    }

    /** "Start" on the dashboard: the orders list, loaded from the backend. */
    static OrdersListActivity ordersList(Activity dashboard) {
        dashboard.findViewById(R.id.btnStart).performClick();
        OrdersListActivity list = (OrdersListActivity) TestHost.next(dashboard);
        TestHost.settle(2000);
        return list;
    }

    /** The list row showing the text (null when none does). */
    static View row(Activity list, String text) {
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (String.join(" ", TestHost.texts(rows.getChildAt(i))).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a row and waits for the screen it opens. */
    static void open(Activity list, String text) {
        row(list, text).performClick();
        TestHost.settle(500);
    }

    /** Taps a stop's header so its orders show. */
    static void expand(Activity list, String text) {
        row(list, text).findViewById(R.id.rl_group_header).performClick();
        TestHost.settle(300);
    }

    static Fragment shown(OrdersListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /** What "I have arrived" opens for a confirmed order: its pickup screen, arrived. */
    static void arriveAtPickup(OrdersListActivity list, String orderId) {
        ConfirmPickUpOrderFragment pickup = new ConfirmPickUpOrderFragment();
        Bundle args = new Bundle();
        args.putString(Constants.ORDER_ID, orderId);
        args.putBoolean(Constants.ISARRIVED, true);
        pickup.setArguments(args);
        list.replaceFragment(pickup, true);
        TestHost.settle(500);
    }
}
