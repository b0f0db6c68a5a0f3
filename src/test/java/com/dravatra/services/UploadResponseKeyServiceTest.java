package com.dravatra.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dravatra.TestHost;
import com.dravatra.db.DBQuery;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.receivers.StartUploadKeyValueServiceReceiver;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class UploadResponseKeyServiceTest {
    private StubBackend backend;
    private Context context;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        context = ApplicationProvider.getApplicationContext();
    }

    /** Queues a confirmation of the given orders as the screens do. */
    private DBQuery queueConfirmation(String... orderIds) {
        UpdateOrdersModel.Orders[] orders = new UpdateOrdersModel.Orders[orderIds.length];
        for (int i = 0; i < orderIds.length; i++) {
            orders[i] = new UpdateOrdersModel.Orders();
            orders[i].setOrderId(orderIds[i]);
            orders[i].setStatusTypeId(Constants.CONFIRMED_ID);
        }
        UpdateOrdersModel model = new UpdateOrdersModel();
        model.setOrders(orders);
        DBQuery db = new DBQuery(context);
        db.insertToResponseKeyValueTable(model);
        return db;
    }

    /** The system's part: it runs the enqueued work on the service, whose calls then finish. */
    private void resend() {
        Robolectric.buildService(UploadResponseKeyService.class).create().get().onHandleWork(new Intent());
        TestHost.settle(2000);
    }

    @Test
    public void aQueuedUpdateIsResentAndLeavesTheQueue() {
        TestHost.dashboard();
        DBQuery db = queueConfirmation("9001", "9002");

        new StartUploadKeyValueServiceReceiver().onReceive(context, new Intent());
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        assertNotNull(shadowOf(scheduler).getPendingJob(1060));
        assertEquals(UploadResponseKeyService.class.getName(),
                shadowOf(scheduler).getPendingJob(1065).getService().getClassName());
        resend();

        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertEquals("Confirmed", backend.orderStatus("9002"));
        assertTrue(db.getUpdateOrdersList().isEmpty());
    }

    @Test
    public void anUpdateRefusedForAnExpiredSessionStaysQueuedAndGoesOutWithTheRenewedToken() {
        TestHost.dashboard();
        String expired = GstiUtil.getSavedPreferences(context, "api_token");
        DBQuery db = queueConfirmation("9001");
        backend.expireTokens();

        resend();
        assertEquals("New", backend.orderStatus("9001"));
        assertEquals(1, db.getUpdateOrdersList().size());
        assertNotEquals(expired, GstiUtil.getSavedPreferences(context, "api_token"));

        resend();
        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertTrue(db.getUpdateOrdersList().isEmpty());
    }

    @Test
    public void beforeAnyLoginTheServiceSendsNothing() {
        DBQuery db = queueConfirmation("9001");
        resend();
        assertEquals(1, db.getUpdateOrdersList().size());
        assertTrue(backend.orderUpdates().isEmpty());
    }
}
