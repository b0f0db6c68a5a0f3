/*
 * Hands two background jobs to their services whenever this broadcast fires: first the
 * response-key upload, then the update check.
 */
package com.dravatra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravatra.services.CheckUpdatesService;
import com.dravatra.services.UploadResponseKeyService;

public class StartUploadKeyValueServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is printed and swallowed, so if the first enqueue throws, the update check
        // is not queued for that broadcast.
        try {
            Log.v("RESPONSE KEY", "Calling service in 5 min");
            UploadResponseKeyService.enqueueWork(context, new Intent(context, UploadResponseKeyService.class));
            Log.v("RESPONSE KEY", "Calling Update Service in 5 Min");
            CheckUpdatesService.enqueueWork(context, new Intent(context, CheckUpdatesService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
