package com.ixrotra.livelaw.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's backend. The base URL is the system property livelaw.api.url,
 * read on each call; the client is rebuilt when it changes. Callbacks run on the main looper.
 */
public final class APIClient {
    public static final String BASE_URL_PROPERTY = "livelaw.api.url";

    private static String baseUrl;
    private static Retrofit retrofit;

    private APIClient() {
    }

    public static synchronized Retrofit getClient() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (retrofit == null || !url.equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
