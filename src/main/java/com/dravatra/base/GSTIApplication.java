package com.dravatra.base;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its context so that code without a screen (ApiUtils, preferences)
 * can reach it through getContext().
 */
public class GSTIApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
