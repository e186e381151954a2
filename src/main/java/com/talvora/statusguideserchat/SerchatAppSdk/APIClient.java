package com.talvora.statusguideserchat.SerchatAppSdk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the promo SDK server; APIInterface paths are relative to BASE_URL.
 */
public class APIClient {

    private static final String BASE_URL = "http://sdk.example/sdk/SDK-2/Web-services/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
