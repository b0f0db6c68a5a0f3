package com.dravatra.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dravatra.R;
import com.dravatra.TestHost;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.receivers.StartUploadKeyValueServiceReceiver;
import com.dravatra.util.GstiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Map;

import backend.StubBackend;

/** Order updates queued while the backend could not be reached go out when the app's sync alarm fires. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UploadResponseKeyServiceTest {
    private StubBackend backend;
    private OrdersListActivity list;

    /** Confirms stop 1 (orders 9001 and 9002) while the backend can't be reached, so the update stays queued. */
    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        backend.reset();
        // Each test is a new process of the app: JobIntentService's cache of the JobScheduler it enqueues on starts empty.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Activity dashboard = TestHost.dashboard();
        String baseUrl = GstiUtil.getSavedPreferences(dashboard, "Base_Url");
        list = TestHost.ordersList(dashboard).get();
        TestHost.expandStops(list);
        GstiUtil.savePreferences(dashboard, "Base_Url", "http://127.0.0.1:1/");
        TestHost.confirmFirstStop(list);
        GstiUtil.savePreferences(dashboard, "Base_Url", baseUrl);
        assertEquals("New", backend.orderStatus("9001"));
        assertEquals(1, list.db.getUpdateOrdersList().size());
    }

    /**
     * The system's part: the dashboard's sync alarm fires; the job its receiver enqueued is pending for the
     * service; the system binds the service, which must hand it the job's binder, and the work runs.
     */
    private void syncAlarmFires() {
        ShadowAlarmManager alarms = shadowOf(list.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (StartUploadKeyValueServiceReceiver.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
            }
        }
        TestHost.settle(300);
        JobInfo job = shadowOf(list.getSystemService(JobScheduler.class)).getPendingJob(1065);
        assertEquals(UploadResponseKeyService.class.getName(), job.getService().getClassName());
        UploadResponseKeyService service = Robolectric.buildService(UploadResponseKeyService.class).create().get();
        assertNotNull(service.onBind(new Intent().setComponent(job.getService())));
        service.onHandleWork(new Intent());
        TestHost.settle(2000);
    }

    @Test
    public void aQueuedUpdateIsSentWhenTheSyncAlarmFires() {
        syncAlarmFires();

        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertEquals("Confirmed", backend.orderStatus("9002"));
        assertTrue(list.db.getUpdateOrdersList().isEmpty());
    }

    @Test
    public void anUpdateRefusedForAnExpiredSessionGoesOutWithTheRenewedToken() {
        String expired = GstiUtil.getSavedPreferences(list, "api_token");
        backend.expireTokens();

        syncAlarmFires();
        assertNotEquals(expired, GstiUtil.getSavedPreferences(list, "api_token"));
        assertEquals("Confirmed", backend.orderStatus("9001"));
        assertTrue(list.db.getUpdateOrdersList().isEmpty());
    }
}
