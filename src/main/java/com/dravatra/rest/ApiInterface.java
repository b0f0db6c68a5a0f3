/*
 * Declares the REST calls the app makes through Retrofit: login and token renewal, order lookup,
 * creation and update, QR and package scans, driver location and update sync, client and customer
 * lookups, and geocoding, directions and distance requests. Each method only describes a request.
 * The base URL, and so the server that answers, comes from the client that ApiUtils chooses, and
 * nothing is sent until the returned Call is executed or enqueued.
 */
package com.dravatra.rest;

import com.dravatra.model.AddNewOrderApiModel;
import com.dravatra.model.AddressApiModel;
import com.dravatra.model.CommonApiResponse;
import com.dravatra.model.CommonModel;
import com.dravatra.model.CreateOrderInitResponse;
import com.dravatra.model.InitialiseModel;
import com.dravatra.model.LoginModel;
import com.dravatra.model.LogoutModel;
import com.dravatra.model.OrderDetailModel;
import com.dravatra.model.OrderReattemptRequestModel;
import com.dravatra.model.OrdersListModel;
import com.dravatra.model.PackageNameModelApi;
import com.dravatra.model.PreInitApiModel;
import com.dravatra.model.QrCodeRequestModel;
import com.dravatra.model.QrCodeScanModelApi;
import com.dravatra.model.QrScanResponseApi;
import com.dravatra.model.RenewModel;
import com.dravatra.model.ReturnOrderObjectUpdateModel;
import com.dravatra.model.SyncUpdatesModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.model.UserDecisionModel;
import com.dravatra.model.navigationmodel.AddressModel;
import com.dravatra.model.navigationmodel.DirectionResults;
import com.dravatra.model.navigationmodel.DistanceMatrixModel;
import com.dravatra.model.navigationmodel.LatLngModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Sends userName and password as a form-encoded body, and the reply is parsed into LoginModel.
     */
    @FormUrlEncoded
    @POST("api/authentication/login")
    Call<LoginModel> Login(@Field("userName") String userName, @Field("password") String password);

    /**
     * GstiInterceptor calls this synchronously when a request is refused, and its path is excluded
     * from renewal so that a refused renewal does not trigger another one.
     */
    @FormUrlEncoded
    @POST("api/authentication/renew")
    Call<RenewModel> renew(@Field("refreshToken") String refreshToken);

    /**
     * Takes one path value and three query values, and returns the raw ResponseBody unparsed, so
     * the caller decodes it.
     */
    @GET("api/orders/{order_id}")
    Call<ResponseBody> getOrderDetails(@Path("order_id") String order_id, @Query("lat") String lat, @Query("lng") String lng, @Query("driver_id") String driverId);

    @FormUrlEncoded
    @POST("api/driver/updates")
    Call<SyncUpdatesModel> getUpdates(@Field("routeRunUpdatedDatetime") String routeRunUpdatedDatetime);

    /**
     * Both scan methods post to the same path and differ only in the JSON body they serialize.
     */
    @Headers("Content-Type: application/json")
    @POST("api/scan")
    Call<QrScanResponseApi> performByQrCode(@Body QrCodeScanModelApi object);

    @Headers("Content-Type: application/json")
    @POST("api/scan")
    Call<QrScanResponseApi> performByPackageName(@Body PackageNameModelApi object);

    @Headers("Content-Type: application/json")
    @POST("api/reattempt")
    Call<CommonApiResponse> orderReattempt(@Body OrderReattemptRequestModel object);

    @Headers("Content-Type: application/json")
    @POST("api/useractivity")
    Call<ResponseBody> captureUserDecision(@Body UserDecisionModel object);

    @POST("api/signout")
    Call<LogoutModel> signOut();

    /**
     * All three values go as form strings; LocationUploadReceiver passes the saved coordinates and
     * a formatted local time.
     */
    @FormUrlEncoded
    @POST("api/driver/location")
    Call<LogoutModel> sendLocationToServer(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("deviceDateTime") String timeStamp);

    @GET("api/clientnames/{client_name}")
    Call<List<CommonModel>> getClientNameList(@Path("client_name") String client_name);

    @GET("api/clients/{client_id}/address")
    Call<AddressApiModel> getClientAddressById(@Path("client_id") String client_id);

    @GET("/api/clients/{clientId}/customernames/{customer_name}")
    Call<List<CommonModel>> getCustomerNameList(@Path("clientId") String clientId, @Path("customer_name") String customerName);

    @GET("api/clients/{clientId}/customers/{customerId}/address")
    Call<AddressApiModel> getCustomerAddressByClientAndCustomerId(@Path("clientId") String clientId, @Path("customerId") String customerId);

    @GET("api/orders/createorder")
    Call<CreateOrderInitResponse> getCreatedOrderDetails();

    @PUT("api/orders")
    Call<UpdateOrderResponseModel> updateOrders(@Body UpdateOrdersModel updateOrdersModel);

    @POST("/api/returnorder")
    Call<UpdateOrderResponseModel> updateReturnOrders(@Body ReturnOrderObjectUpdateModel.Orders updateReturnOrdersModel);

    @GET("api/orders/orderNumber/{order_number}")
    Call<QrScanResponseApi> getOrderDetailsForReturn(@Path("order_number") String order_number);

    @Headers("Content-Type: application/json")
    @POST("api/Orders")
    Call<ResponseBody> createOrder(@Body AddNewOrderApiModel object);

    @FormUrlEncoded
    @POST
    Call<UpdateOrderResponseModel> updateOrderDetails(@Url String url,
                                                      @Field("id") String order_id, @Field("statusTypeId") String status_id, @Field("pickupExceptionTypeId") String failure_type_id, @Field("Notes") String description);

    @POST("api/driver/qrcodescan")
    Call<ResponseBody> getOrderDetailsByQrCode(@Body QrCodeRequestModel qrCodeRequestModel);

    /**
     * Takes no parameters, so the request relies on the headers the interceptor adds.
     */
    @POST("api/initialize")
    Call<InitialiseModel> initialise();

    @GET("api/init/{app_version}/")
    Call<PreInitApiModel> preInitialise(@Path("app_version") String app_version);

    /**
     * Like updateOrderDetails, these two take their address from the caller, and the second
     * overloads getOrderDetails by parameter type.
     */
    @GET
    Call<OrdersListModel> getOrderList(@Url String url);

    @GET
    Call<OrderDetailModel> getOrderDetails(@Url String url);

    /**
     * The query already in the path is kept, and the annotated parameters are appended after it as
     * further query values.
     */
    @GET("maps/api/geocode/json?")
    Call<LatLngModel> getLatLng(@Query("address") String address, @Query("key") String key);

    @GET("maps/api/geocode/json?")
    Call<AddressModel> getAddress(@Query("latlng") String latLng, @Query("key") String key);

    /**
     * Fixed query values in the path ask for one driving route without alternatives, and origin,
     * destination and key are appended.
     */
    @GET("maps/api/directions/json?alternatives=false&mode=driving")
    Call<DirectionResults> getDirections(@Query("origin") String origin, @Query("destination") String destination, @Query("key") String key);

    @GET("maps/api/distancematrix/json?&mode=driving")
    Call<DistanceMatrixModel> getDistance(@Query("origins") String origin, @Query("destinations") String destination, @Query("key") String key);

    /**
     * A POST with no body, where the user name travels as a query value.
     */
    @POST("api/forgot_password")
    Call<ResponseBody> forgotPassword(@Query("userName") String userName);
}
