package com.dravatra;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;


import com.dravatra.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

/**
 * The README's start: the stub backend, then the app from its launcher activity, as the host would run it.
 * Each screen the app opens is created in turn; the last one's name and texts are printed.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("stub backend: " + TestHost.backend().baseUrl());
        TestHost.backend().printRequests = true;
        Activity screen = TestHost.start(new Intent(ApplicationProvider.getApplicationContext(),
                SplashActivity.class));
        TestHost.settle(5000);
        for (Activity next = screen; next != null; next = TestHost.next(screen)) {
            screen = next;
            System.out.println("screen: " + screen.getClass().getSimpleName());
            TestHost.settle(3000);
        }
        System.out.println("showing: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + TestHost.texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + TestHost.texts(dialog.getWindow().getDecorView()));
        }
    }
}
