/*
 * Builds Gson-converting Retrofit instances for a given base URL. The main client adds
 * GstiInterceptor and ten-second timeouts. The map client has no interceptor, so map requests
 * carry no app headers and get no token renewal. Each call builds a new OkHttpClient and Retrofit,
 * and the static fields only hold the last one built.
 */
package com.dravatra.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    private static Retrofit retrofitMap = null;

    /**
     * A new interceptor for each client means its renewal count starts at zero for every client
     * built here.
     */
    private static OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new GstiInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).cache(null)
                .build();
    }

    public static Retrofit getClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClient())
                .build();
        return retrofit;
    }

    public static Retrofit getClientMap(String baseUrl) {
        retrofitMap = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClientForMap())
                .build();
        return retrofitMap;
    }

    private static OkHttpClient getClientForMap() {
        return new OkHttpClient.Builder().cache(null).build();
    }
}
