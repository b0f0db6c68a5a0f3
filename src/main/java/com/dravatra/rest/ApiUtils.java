/*
 * Picks the base URL for a service type and returns an ApiInterface bound to it. Two URLs come
 * from saved preferences, and two come from constants that a system property can override. An
 * unknown type yields null.
 */
package com.dravatra.rest;

import com.dravatra.base.GSTIApplication;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

public class ApiUtils {
    public static final String MAPS_BASE_URL = System.getProperty("dravatra.mapsBaseUrl", "https://maps.googleapis.com/");
    static final String PRE_BASE_URL = System.getProperty("dravatra.preBaseUrl", "https://api.delivery-app.example/");

    private ApiUtils() {
    }


    public static ApiInterface getAPIService(int serviceType) {
        // The saved pre-base URL must hold at least three characters or substring throws, and
        // Retrofit also requires the remaining URL to end with a slash.
        if (serviceType == Constants.BASE_API_SERVICE) {
            String url = GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Pre_Base_Url");
            // Drop the last three characters of the saved pre-base URL
            url = url.substring(0, url.length() - 3);
            return ApiClient.getClient(url).create(ApiInterface.class);
        } else if (serviceType == Constants.MAPS_BASE_API_SERVICE) {
            return ApiClient.getClientMap(MAPS_BASE_URL).create(ApiInterface.class);
        } else if (serviceType == Constants.TRANSACTION_BASE_API_SERVICE) {
            String url = GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Base_Url");
            return ApiClient.getClient(url).create(ApiInterface.class);
        } else if (serviceType == Constants.PRE_BASE_API_SERVICE) {
            return ApiClient.getClient(PRE_BASE_URL).create(ApiInterface.class);
        }
        // GstiInterceptor's renewal checks for this null before using the result.
        return null;
    }
}
