package com.dravatra.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrdersListTest {
    @Before
    public void setUp() {
        TestHost.backend().reset();
    }

    private static List<String> rows(OrdersListActivity list) {
        return TestHost.texts(list.findViewById(R.id.my_recycler_view));
    }

    @Test
    public void theDriversOrdersShowGroupedByStopAndTheSearchFilters() {
        OrdersListActivity list = TestHost.ordersList(TestHost.dashboard()).get();

        // Stops 1 and 3 hold two orders each (a header), stops 2 and 4 one.
        assertEquals(2, rows(list).stream().filter("2 Orders"::equals).count());
        assertTrue(rows(list).contains("Order #: ORD-1003"));
        assertFalse(rows(list).contains("Order #: ORD-1001"));
        assertEquals(View.GONE, list.findViewById(R.id.no_items).getVisibility());
        TestHost.expandStops(list);
        assertTrue(rows(list).contains("Order #: ORD-1001"));
        assertTrue(rows(list).contains("Order #: ORD-1002"));

        ((EditText) list.findViewById(R.id.inputSearch)).setText("1003");
        TestHost.settle(300);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertTrue(rows(list).contains("Order #: ORD-1003"));
        ((EditText) list.findViewById(R.id.inputSearch)).setText("");
        TestHost.settle(300);
        assertTrue(rows(list).contains("Order #: ORD-1006"));
    }

    @Test
    public void aDriverWithoutOrdersSeesNoOrders() {
        OrdersListActivity list = TestHost.ordersList(TestHost.logIn(TestHost.loginScreen(), "driver3", "pass3")).get();

        assertEquals(View.VISIBLE, list.findViewById(R.id.no_items).getVisibility());
        assertTrue(TestHost.texts(list.findViewById(R.id.no_items)).contains(list.getString(R.string.no_orders)));
        assertFalse(rows(list).toString().contains("Order #"));
    }
}
