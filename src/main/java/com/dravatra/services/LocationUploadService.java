/*
 * Keeps a fused-location subscription alive and schedules a repeating alarm aimed at
 * LocationUploadReceiver. onCreate builds the client and the request, and schedules the alarm only
 * when a saved initialise model exists. onStartCommand connects the client, and onConnected then
 * requests high-accuracy updates. Each fix is written to preferences, as JSON and as latitude and
 * longitude strings. onDestroy cancels the alarm, removes the updates and disconnects, in that
 * order.
 */
package com.dravatra.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.dravatra.model.InitialiseModel;
import com.dravatra.receivers.LocationUploadReceiver;
import com.dravatra.util.GstiUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

public class LocationUploadService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {


    private GoogleApiClient mGoogleApiClient;
    private Location currentLocation;


    private static final String TAG = "LocationUploadService";

    /**
     * Both intervals are in milliseconds, so 1000 asks for a fix about once a second.
     */
    private long INTERVAL = 1000;
    private long FASTEST_INTERVAL = 1000;
    private LocationRequest mLocationRequest;
    private static float DISPLACEMENT = 0.25f;
    private AlarmManager processTimer;
    /**
     * Alarm period in seconds; the default 120 becomes 120000 ms when scheduled.
     */
    private int repeatTime = 120;
    private InitialiseModel initResult;
    private PendingIntent pendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "on create called");
        buildGoogleApiClient();
        initLocationRequest();
        Gson gson = new Gson();
        String initialiseModelPreference = GstiUtil.getSavedPreferences(LocationUploadService.this, "initialise_model");

        initResult = gson.fromJson(initialiseModelPreference, InitialiseModel.class);
        if (initResult != null) {
            Log.e(TAG, "initResult no null");

            // The saved interval is read as whole seconds, and a non-numeric value makes parseInt
            // throw out of onCreate.
            if(initResult.getLocationUpdatesInterval()!=null && !TextUtils.isEmpty(initResult.getLocationUpdatesInterval())) {
                repeatTime=Integer.parseInt(initResult.getLocationUpdatesInterval());

                processTimer = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent i = new Intent(LocationUploadService.this, LocationUploadReceiver.class);
                // Request code 0 and the same receiver intent yield the same PendingIntent each
                // time, so scheduling again replaces the earlier alarm rather than adding another.
                pendingIntent = PendingIntent.getBroadcast(LocationUploadService.this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

                // The first broadcast fires at once; an interval of "30" repeats every 30000 ms.
                processTimer.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), repeatTime * 1000, pendingIntent);
                Log.e(TAG, "called LocationUploadReceiver for update " + repeatTime);
            }else{
                processTimer = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent i = new Intent(LocationUploadService.this, LocationUploadReceiver.class);
                pendingIntent = PendingIntent.getBroadcast(LocationUploadService.this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

                processTimer.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), repeatTime * 1000, pendingIntent);
                Log.e(TAG, "called LocationUploadReceiver for default update " + repeatTime);
            }
        }else {
            Log.e(TAG, "initResult is null");

        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start request, so it connects only if the client is not
        // connected yet.
        if (!mGoogleApiClient.isConnected())
            mGoogleApiClient.connect();

        // START_STICKY asks the system to recreate the service after killing it, with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates can be requested only once the client reports a connection, so this is where the
        // subscription begins.
        startLocationUpdate();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        Gson gson = new Gson();

        // Latitude and longitude are stored as decimal strings by concatenation, for example 12.5
        // becomes "12.5".
        GstiUtil.savePreferences(LocationUploadService.this, "location", gson.toJson(location));
        GstiUtil.savePreferences(LocationUploadService.this, "latitude", location.getLatitude()+"");
        GstiUtil.savePreferences(LocationUploadService.this, "longitude", location.getLongitude()+"");


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // the alarm is only scheduled when an initialise model was saved
        if (processTimer != null) {
            processTimer.cancel(pendingIntent);
        }
        // Updates are removed before disconnecting because stopLocationUpdate acts only while the
        // client is still connected.
        stopLocationUpdate();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        stopLocationUpdate();
    }

    private void initLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void startLocationUpdate() {
        // Without location permission the request throws SecurityException, which is swallowed, so
        // no fixes arrive.
        try {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }catch (SecurityException e){

        }
    }

    private void stopLocationUpdate() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Registers this service for both connection callbacks and the failure callback; it must run
     * in onCreate before onStartCommand touches the client.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API).build();
    }
}
