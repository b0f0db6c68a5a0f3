/*
 * Checks the server for route changes as queued background work. When the first sync entry reports
 * "true", it downloads this driver's orders, replaces the local orders table, posts a notification
 * and sends two broadcasts. onHandleWork sends the last saved route-updated date to getUpdates.
 * Only a 200 reply with a true status leads on to getOrders, which saves the route-run date the
 * server returns so the next check sends that value. Any exception during the check is printed,
 * and the job still reaches its stop calls.
 */
package com.dravatra.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.dravatra.R;
import com.dravatra.db.DBQuery;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersListModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.SyncUpdatesModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;

import retrofit2.Response;

public class CheckUpdatesService extends JobIntentService {
    private DBQuery db;
    private Context context;
    private ApiInterface apiInterface;
    /**
     * Job id passed with every enqueue of this service.
     */
    private static int JOB_ID = 1060;
    private static final String TAG="CheckUpdatesService";

    /**
     * Entry point for callers; onHandleWork never reads the queued intent, so its extras have no
     * effect.
     */
    public static void enqueueWork(Context context, Intent intent){
        enqueueWork(context, CheckUpdatesService.class,JOB_ID,intent);

    }


    @Override
    protected void onHandleWork(Intent intent) {

        try {
            // context and db are set here for each job, and getOrders and createNotification both
            // rely on them, so they must not be called before this runs.
            context=this;
            db = new DBQuery(this);
            db.createDatabase();
            apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as connected; with no active network the
            // job skips straight to its stop calls.
            boolean isConnected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
            if (isConnected) {
                String routeUpdatedDate= GstiUtil.getSavedPreferences(context,Constants.ROUTEUPDATEDDATE);
                Log.e(TAG,"calling "+routeUpdatedDate);
                // The request runs on the job's own thread, so the check and any order fetch end
                // before the stop calls below. A failed request throws into the catch.
                Response<SyncUpdatesModel> response = apiInterface.getUpdates(routeUpdatedDate).execute();
                SyncUpdatesModel syncUpdates = response.body();

                // Only 200 is handled; any other code does nothing.
                switch (response.code()) {
                    case 200:
                        Log.e(TAG,"calling"+syncUpdates.getSyncUpdates()[0].getStatus());
                        // Only the first sync entry is checked, and the comparison ignores case,
                        // so "TRUE" also triggers a fetch; an empty array throws into the catch.
                        if (syncUpdates.getSyncUpdates()[0].getStatus().equalsIgnoreCase("true")) {
                            Log.e(TAG,"calling"+syncUpdates.getSyncUpdates()[0].getStatus());
                            String driverId=new Gson().fromJson(GstiUtil.getSavedPreferences(context,"login_result"),LoginResult.class).getDriverId();
                            String baseUrl=GstiUtil.getSavedPreferences(context,"Base_Url");
                            // For example, base URL B and driver id 42 give B +
                            // "/api/driver/42/orders".
                            String strOrderURL=baseUrl+"/api/driver/"+driverId+"/orders";

                            getOrders(strOrderURL);

                        }
                        break;
                }

            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        try {
            stopService(new Intent(getApplicationContext(), CheckUpdatesService.class));
            stopSelf();
            Log.e("Response","Stopping CheckUpdatesService");
        }catch (Exception e ){

        }
    }
    /**
     * Fills the custom layout with a fixed title and message plus the current time as day, short
     * month, year and 12-hour time with an AM/PM marker. Tapping the notification opens
     * OrdersListActivity.
     */
    public void createNotification(){
        Log.e(TAG,"create Notification called");
       RemoteViews

        remoteViews = new RemoteViews(getPackageName(),
                R.layout.pickupnotification);


        remoteViews.setTextViewText(R.id.title, "Hey there!");
        remoteViews.setTextViewText(R.id.countDown, "You have new orders.");
        SimpleDateFormat formatter=new SimpleDateFormat("dd MMM, yyyy, hh:mm aaa");
        String time=formatter.format(System.currentTimeMillis());
        remoteViews.setTextViewText(R.id.from, time);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                new Intent(this, OrdersListActivity.class), 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the builder below posts to channel id "Orders", so the
        // id here must match it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "Orders";
            String channelName = "new_order";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "Orders").setContent(remoteViews).setSmallIcon(R.drawable.notification)
                        .setContentIntent(intent)
                        .setSound(uri);

        if(notificationManager!=null){
            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        }

    }


    /**
     * IOException from the request propagates to onHandleWork's catch, which skips the rest of the
     * update.
     */
    private void getOrders(String url) throws IOException {
        Log.e(TAG,"calling Sync"+url);
        Response<OrdersListModel> response = apiInterface.getOrderList(url).execute();
        switch (response.code()) {
            case 200:
                OrdersListModel ordersList = response.body();
                OrdersModel[] orders = ordersList.getOrders();
                // The server's route-run date becomes the value sent by the next getUpdates call.
                GstiUtil.savePreferences(context,Constants.ROUTEUPDATEDDATE,ordersList.getRouteRunUpdatedDatetime());

                createNotification();
                    // The old table is deleted before the insert, so the stored orders are
                    // replaced wholesale rather than merged.
                    db.deleteOrdersTable();
                    db.insertOrdersList(orders,false);
                    // The broadcasts go out after the insert, so a receiver that reloads the table
                    // sees the new orders.
                    Intent intent = new Intent();
                    intent.setAction("bcNewMessage");
                    context.sendBroadcast(intent);
                    Intent intent1 = new Intent();
                    intent1.setAction("bcCheckOrders");
                    context.sendBroadcast(intent1);
                    Log.e(TAG,"deleted orders table calling set adapter");

                break;
        }
    }
}
