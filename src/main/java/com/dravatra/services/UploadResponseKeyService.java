/*
 * Sends stored order updates to the server as queued background work, trims or deletes the stored
 * records according to each result, then builds a return-order payload from stored return orders.
 * The job stops early when no base URL is saved, and does network work only when a network is
 * active. Each stored update record gets its own asynchronous updateOrders request. The callbacks
 * remove the orders the server accepted, then rewrite the record or delete it, finding the row by
 * the record's JSON. For return orders, every non-empty picture path is announced by a local
 * "beginUpload" broadcast, and file names go into a five-slot picture array.
 */
package com.dravatra.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravatra.db.DBQuery;
import com.dravatra.model.ReturnOrderModel;
import com.dravatra.model.ReturnOrderObjectUpdateModel;
import com.dravatra.model.ReturnOrderUpdateModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadResponseKeyService extends JobIntentService {

    private ApiInterface apiInterface;
    private DBQuery db;

    private Context context;
    private static int JOB_ID = 1065;

    public static void enqueueWork(Context context, Intent intent){
        enqueueWork(context, UploadResponseKeyService.class,JOB_ID,intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        context = this;
        db = new DBQuery(this);
        db.createDatabase();
        // Without a saved base URL the job stops before any database read or network call.
        if(TextUtils.isEmpty(GstiUtil.getSavedPreferences(context,"Base_Url")) ||GstiUtil.getSavedPreferences(context,"Base_Url")  == null){
            stopSelf();
            return;
        }
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        final Gson gson=new Gson();
        if (isConnected) {
            // A null or empty list skips the update uploads and moves on to return orders.
            ArrayList<UpdateOrdersModel> updateOrdersModels=db.getUpdateOrdersList();
            if(updateOrdersModels!=null) {
                if (updateOrdersModels.size() > 0) {
                    for (int i = 0; i < updateOrdersModels.size(); i++) {
                        UpdateOrdersModel updateOrderModel = updateOrdersModels.get(i);
                        if (updateOrderModel != null) {
                            if(updateOrderModel.getOrders()!=null) {
                                Log.v("Calling", "" + updateOrderModel.getOrders().length);
                            }
                            if (updateOrderModel.getOrders() != null && updateOrderModel.getOrders().length > 0) {


                                for (int j = 0; j < updateOrderModel.getOrders().length; j++) {

                                }
                            }

                            // enqueue returns at once, so responses arrive after this loop and
                            // possibly after the stop calls below, and each callback works on its
                            // own captured record.
                            apiInterface.updateOrders(updateOrderModel).enqueue(new Callback<UpdateOrderResponseModel>() {
                                @Override
                                public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                                    UpdateOrderResponseModel updateOrderResponseModel=response.body();
                                    switch (response.code()) {
                                        case 200:
                                            // A reply with any other flag leaves the stored record
                                            // untouched, so it is read again by a later job.
                                            if(updateOrderResponseModel.getIsSuccessful() ==1){
                                                // With per-order statuses only the accepted orders
                                                // are removed; without statuses the whole record
                                                // counts as posted and is deleted.
                                                if(updateOrderResponseModel.getOrdersStatus()!=null&&updateOrderResponseModel.getOrdersStatus().length>0) {
                                                    // sent keeps the original array, so setOrders inside
                                                    // the loop cannot shift which order the j-th status
                                                    // refers to.
                                                    UpdateOrdersModel.Orders[] sent=updateOrderModel.getOrders();
                                                    for (int j = 0; j < updateOrderResponseModel.getOrdersStatus().length; j++) {
                                                        UpdateOrderResponseModel.OrdersStatus ordersStatus=updateOrderResponseModel.getOrdersStatus()[j];
                                                        // An order counts as done on "true", or on "false"
                                                        // with the message "Order details not found"; any
                                                        // other false keeps it in the stored record.
                                                        if(ordersStatus.getStatus().equalsIgnoreCase("true") || (ordersStatus.getStatus()
                                                                .equalsIgnoreCase("false")&&ordersStatus.getMessage().equalsIgnoreCase("Order details not found"))){
                                                                // The JSON is taken before setOrders, so it matches
                                                                // the row as stored. With orders A and B, status 0
                                                                // true gives [B] and updates the {A,B} row. Status 1
                                                                // true then uses the {B} JSON, leaves nothing, and
                                                                // deletes that row.
                                                                String recordJson=gson.toJson(updateOrderModel);
                                                            // The j-th status is paired with the j-th order sent.
                                                            UpdateOrdersModel.Orders[] orders=removeElement(updateOrderModel.getOrders(),sent[j].getOrderId());
                                                            if(orders!=null&&orders.length>0) {
                                                                updateOrderModel.setOrders(orders);
                                                                db.updateResponseKeyValueTable(updateOrderModel,recordJson);
                                                            }else{
                                                                // When removing the order leaves none, the stored
                                                                // row is deleted instead of being rewritten as an
                                                                // empty record.
                                                                db.deleteResponseKeyTable(recordJson);
                                                            }
                                                        }

                                                    }
                                                }else{
                                                    Log.v("Calling", "POSTED SUCCESSFULLY");
                                                    Gson gson = new Gson();
                                                    // The JSON of the record as sent identifies the row
                                                    // to delete.
                                                    String recordJson=gson.toJson(updateOrderModel);

                                                    db.deleteResponseKeyTable(recordJson);

                                                }
                                            }
                                            break;
                                    }

                                }

                                // On failure the record stays stored, so a later job sends it
                                // again.
                                @Override
                                public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                                    Log.e("Error", "upload error");
                                }
                            });
                        }
                    }
                }
            }

            // Return orders are read on every connected run, whatever happened to the update
            // records above.
            ArrayList<ReturnOrderModel> returnOrderModels=db.getReturnOrdersList();
            if(returnOrderModels!=null) {
                if (returnOrderModels.size() > 0) {
                    ReturnOrderObjectUpdateModel returnOrderObjectUpdateModel = new ReturnOrderObjectUpdateModel();
                    // One slot per stored row; a null row leaves its slot null.
                    ReturnOrderObjectUpdateModel.Orders[] orders = new ReturnOrderObjectUpdateModel.Orders[returnOrderModels.size()];
                    for (int i = 0; i < returnOrderModels.size(); i++) {
                        ReturnOrderModel returnOrderModel = returnOrderModels.get(i);
                        if (returnOrderModel != null) {
                            // Five slots, one for each of PICTURE1 to PICTURE5.
                            ReturnOrderObjectUpdateModel.Orders.Pictures[] pictures = new ReturnOrderObjectUpdateModel.Orders.Pictures[5];
                            ReturnOrderUpdateModel orderUpdate = new ReturnOrderUpdateModel();
                            orderUpdate.setOriginalOrderNumber(returnOrderModel.getOriginalOrderNumber());
                            orderUpdate.setNotes(returnOrderModel.getNOTES());
                            // Each non-empty path is broadcast under "image" with action
                            // "beginUpload", through LocalBroadcastManager, so only receivers in
                            // this app's process get it.
                            if (!TextUtils.isEmpty(returnOrderModel.getPICTURE1())) {
                                Intent broadcastIntent = new Intent("beginUpload");
                                broadcastIntent.putExtra("image", returnOrderModel.getPICTURE1());
                                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                            }
                            if (!TextUtils.isEmpty(returnOrderModel.getPICTURE2())) {

                                Intent broadcastIntent = new Intent("beginUpload");
                                broadcastIntent.putExtra("image", returnOrderModel.getPICTURE2());

                                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);


                            }
                            if (!TextUtils.isEmpty(returnOrderModel.getPICTURE3())) {
                                Intent broadcastIntent = new Intent("beginUpload");
                                broadcastIntent.putExtra("image", returnOrderModel.getPICTURE3());

                                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                            }
                            if (!TextUtils.isEmpty(returnOrderModel.getPICTURE4())) {

                                Intent broadcastIntent = new Intent("beginUpload");
                                broadcastIntent.putExtra("image", returnOrderModel.getPICTURE4());

                                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                            }
                            if (!TextUtils.isEmpty(returnOrderModel.getPICTURE5())) {
                                Intent broadcastIntent = new Intent("beginUpload");
                                broadcastIntent.putExtra("image", returnOrderModel.getPICTURE5());

                                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                            }

                            // Every slot is filled even when its path is empty, since getFileName
                            // returns "", so the payload always carries five entries in picture
                            // order.
                            ReturnOrderObjectUpdateModel.Orders.Pictures picture = new ReturnOrderObjectUpdateModel.Orders.Pictures();
                            picture.setPicture(getFileName(returnOrderModel.getPICTURE1()));
                            pictures[0] = picture;
                            picture = new ReturnOrderObjectUpdateModel.Orders.Pictures();
                            picture.setPicture(getFileName(returnOrderModel.getPICTURE2()));
                            pictures[1] = picture;
                            picture = new ReturnOrderObjectUpdateModel.Orders.Pictures();
                            picture.setPicture(getFileName(returnOrderModel.getPICTURE3()));
                            pictures[2] = picture;
                            picture = new ReturnOrderObjectUpdateModel.Orders.Pictures();
                            picture.setPicture(getFileName(returnOrderModel.getPICTURE4()));
                            pictures[3] = picture;
                            picture = new ReturnOrderObjectUpdateModel.Orders.Pictures();
                            picture.setPicture(getFileName(returnOrderModel.getPICTURE5()));
                            pictures[4] = picture;
                            ReturnOrderObjectUpdateModel.Orders order = new ReturnOrderObjectUpdateModel.Orders();
                            order.setOriginalOrderNumber(orderUpdate.getOriginalOrderNumber());
                            order.setNotes(orderUpdate.getNotes());
                            // The order receives the whole five-slot array.
                            for (int j = 0; j < 5; j++) {

                                if (pictures[j] != null) {
                                    order.setPictures(pictures);
                                }
                            }

                            orders[i] = order;
                        }
                    }
                    returnOrderObjectUpdateModel.setOrders(orders);
                }
            }
        }
        try {
            stopService(new Intent(getApplicationContext(), UploadResponseKeyService.class));
            stopSelf();
            Log.e("Response","Stopping CheckUpdatesService");
        }catch (Exception e ){

        }

    }

    /**
     * Returns the last path segment, so "/a/b/img.jpg" gives "img.jpg"; null or empty input gives
     * "".
     */
    private String getFileName(String absolutePath){
        if(!TextUtils.isEmpty(absolutePath)) {
            File file = new File(absolutePath);
            return file.getName();
        }
        return "";
    }
    /**
     * Drops every order whose id equals orderId ignoring case, keeping the rest in order. With ids
     * [A, B, a] and "A", k is 2 and the result is [B]. With no match the same array comes back,
     * not a copy.
     */
    private UpdateOrdersModel.Orders[] removeElement(UpdateOrdersModel.Orders[] orders, String orderId) {

        int k = 0;
        for (UpdateOrdersModel.Orders order : orders)
            if (order.getOrderId().equalsIgnoreCase(orderId))
                k++;
        if (k == 0)

            return orders;
        UpdateOrdersModel.Orders[] arr = new UpdateOrdersModel.Orders[orders.length - k];
        int i = 0;
        for (UpdateOrdersModel.Orders order : orders)
            if (!order.getOrderId().equalsIgnoreCase(orderId))
                arr[i++] = order;
        return arr;
    }
}
