/*
 * Stamps every request from the main client with the saved API token, device id, operating system,
 * app version and a no-cache header. When the server answers 401 or 400, it retries once with a
 * fresh token. Renewal runs synchronously inside intercept: getRefreshToken posts the saved
 * refresh token and stores the new api_token, then getUpdatedResponse replays the request with it.
 * The renewal count belongs to each instance, and ApiClient builds a new instance for every
 * client.
 */
package com.dravatra.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dravatra.base.GSTIApplication;
import com.dravatra.model.RenewModel;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public final class GstiInterceptor implements Interceptor {
    Context context;
    /**
     * Counts the renewals this instance has attempted and is never reset, so after three, further
     * 401 or 400 responses pass straight to the caller.
     */
    private int count = 0;
    private final String android_id;
    private final static String TAG = "GstiInterceptor";
    /**
     * Shared between calls to getRefreshToken, which resets it to fail on entry.
     */
    String returnMessage = "";

    public GstiInterceptor() {
        context = GSTIApplication.getContext();
        // Read once per instance and sent as deviceId on every request.
        android_id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        LogUtil.e(TAG, chain.request().url().toString());
        String token = GstiUtil.getSavedPreferences(context, "api_token");
        String versionName = "";
        // If the package lookup fails, appVersion is sent as an empty string.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // header replaces any earlier value of the same name rather than adding a second one.
        Request newRequest = chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("apiToken", token)
                .header("deviceId", android_id)
                .header("deviceOs", Constants.OPERATINGSYSTEM)
                .header("appVersion", versionName).header("Cache-Control", "no-cache")
                .build();
        LogUtil.e(TAG, "apiToken present " + (token != null && !token.isEmpty()));
        LogUtil.e(TAG, "deviceId " + android_id);
        LogUtil.e(TAG, "deviceOs " + Constants.OPERATINGSYSTEM);
        LogUtil.e(TAG, "appVersion " + versionName);
        Response response = chain.proceed(newRequest);
        // A 400 is handled the same way as a 401. A refused renewal is not itself renewed.
        if ((response.code() == 401 || response.code() == 400) && !newRequest.url().encodedPath().endsWith("authentication/renew")) {
            LogUtil.e(TAG, "response code " + response.code());
            // At most three token refresh attempts over the interceptor's lifetime
            if (count < 3) {
                count++;
                try {
                    // An exception from renewal is printed, and the first response is returned
                    // unchanged; one from the replay leaves it closed, so the call fails.
                    if (getRefreshToken().equalsIgnoreCase("success")) {
                        // The first response is closed before the replay so that its connection is
                        // released.
                        response.close();
                        response = getUpdatedResponse(chain, newRequest, GstiUtil.getSavedPreferences(context, "api_token"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }


    public Response getUpdatedResponse(Chain chain, Request request, String token) throws IOException {
        LogUtil.e(TAG, "getUpdatedResponse() called");
        // Keeps the method and body of the refused request and swaps only the apiToken header.
        request = request.newBuilder()
                .header("apiToken", token)
                .method(request.method(), request.body())
                .build();
        return chain.proceed(request);
    }


    public String getRefreshToken() throws IOException {
        LogUtil.e(TAG, "getRefreshToken() called");
        returnMessage = "fail";
        String refreshToken = GstiUtil.getSavedPreferences(context, "refresh_token");
        // This builds a new client with its own interceptor, and the renew request passes through
        // it without being renewed again because of its path.
        ApiInterface apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        if (apiInterface != null && !refreshToken.isEmpty()) {
            Call<RenewModel> call = apiInterface.renew(refreshToken);
            // The renewal runs on this thread, so the request is replayed only once the new token
            // is saved. Only a 200 with a non-null apiToken saves that token as api_token.
            retrofit2.Response<RenewModel> response = call.execute();
            if (response.code() == 200 && response.body().getApiToken() != null) {
                LogUtil.e(TAG, "getRefreshToken() new token get");
                GstiUtil.savePreferences(context, "api_token", response.body().getApiToken());
                returnMessage = "success";
            }
        }
        return returnMessage;
    }
}
