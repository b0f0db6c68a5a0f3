/*
 * Uploads the device's last saved coordinates to the transaction API each time this broadcast
 * arrives. onReceive reads the longitude and latitude strings from saved preferences and stamps
 * the current local time. Only when both strings are non-empty does it build a service client and
 * queue a form-encoded location post. The outcome is only logged, and the renewal callback it
 * implements does nothing.
 */
package com.dravatra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dravatra.model.LogoutModel;
import com.dravatra.orders.RenewCompleteListener;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationUploadReceiver  extends BroadcastReceiver implements RenewCompleteListener {

    private final static String TAG = "LocationUploadReceiver";
    /**
     * Replaced by a fresh client on every broadcast that has coordinates, so nothing carries over
     * between broadcasts except the last client built.
     */
    private ApiInterface apiInterface;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String longitude = GstiUtil.getSavedPreferences(context, "longitude");
        final String latitude = GstiUtil.getSavedPreferences(context, "latitude");
        // The time comes from the device's default time zone, is formatted with the app's location
        // date pattern, and is sent as deviceDateTime.
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.DATE_FORMAT_Location);
        final String timestamp = simpleDateFormat.format(calendar.getTime());
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
            Call<LogoutModel> call = apiInterface.sendLocationToServer(longitude, latitude, timestamp);
            // enqueue returns at once, and the result arrives later through the callback, after
            // onReceive has returned.
            call.enqueue(new Callback<LogoutModel>() {
                @Override
                public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                    // Only exactly 200 counts as success, so a 201 or 204, for example, is logged
                    // as a failure with its code.
                    if (response.code() == 200) {
                        System.out.println("Success");
                        Log.e(TAG, "location upload success long " + longitude + " lat " + latitude);
                    } else {
                        Log.e(TAG, "location upload fail with response code " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<LogoutModel> call, Throwable t) {
                    System.out.println("Failuer");
                    Log.e(TAG, "location upload fail");
                }
            });
        }
    }

    /**
     * Required by RenewCompleteListener, and renewal results are ignored here.
     */
    @Override
    public void onRenewComplete(String status) {
    }
}
