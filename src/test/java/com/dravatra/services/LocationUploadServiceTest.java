/*
 * Checks LocationUploadService's upload path. The service is started, its scheduled alarm for
 * LocationUploadReceiver is fired by hand, and the stub backend's recorded locations are read. An
 * alarm before any fix must send nothing. After onLocationChanged hands over a fix, the next alarm
 * must send exactly one location with the driver id and the fix's coordinates.
 */
package com.dravatra.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import com.dravatra.TestHost;
import com.dravatra.receivers.LocationUploadReceiver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LocationUploadServiceTest {
    private StubBackend backend;
    private Context context;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        backend.reset();
        context = ApplicationProvider.getApplicationContext();
    }

    /** The system's part: the alarm the service scheduled goes off. */
    private void fireAlarm() throws PendingIntent.CanceledException {
        // Sends only the alarms whose intent targets LocationUploadReceiver and skips any others
        // the app scheduled; the settle afterwards lets the receiver's upload reach the backend.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (LocationUploadReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarm.operation.send();
            }
        }
        TestHost.settle(1500);
    }

    @Test
    public void aLocationFixReachesTheBackend() throws Exception {
        TestHost.dashboard();
        // startCommand(0, 1) delivers one start with no flags and start id 1, the step after which
        // the service's alarm is scheduled.
        LocationUploadService service = Robolectric.buildService(LocationUploadService.class).create().startCommand(0, 1).get();
        fireAlarm();
        assertTrue(backend.locations().isEmpty());

        // The fused-location client's part: it hands the service a fix.
        Location fix = new Location("fused");
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.006);
        service.onLocationChanged(fix);
        fireAlarm();

        assertEquals(1, backend.locations().size());
        JsonObject sent = backend.locations().get(0);
        // The driver id must be 101, the same driver CheckUpdatesServiceTest gives new orders to
        // after opening the dashboard.
        assertEquals("101", sent.get("driverId").getAsString());
        // Coordinates are parsed from their strings and compared within 1e-9, so formatting such
        // as trailing zeros cannot fail the check while the values must still match.
        assertEquals(40.7128, Double.parseDouble(sent.get("latitude").getAsString()), 1e-9);
        assertEquals(-74.006, Double.parseDouble(sent.get("longitude").getAsString()), 1e-9);
    }
}
