package com.dravatra.base;

import android.provider.Settings;

import com.google.android.gms.common.GoogleApiAvailability;

import java.security.Security;

/**
 * The application Robolectric runs in the tests: the app's own, plus what a device has and a JVM lacks.
 */
public class TestGSTIApplication extends GSTIApplication {
    @Override
    public void onCreate() {
        // On a device the VM is Dalvik, so Retrofit delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        // Asked once here, so Play services' version check doesn't cache a torn-down context (MapView).
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // A device has the Android Keystore; this test's classes stand in for it.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreStandIn());
    }
}
