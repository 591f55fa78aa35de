package com.elrobex.box.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the game and list routes (UserApi). BASE_URL is also the prefix of relative image
 * and video paths. The system property "box.server" points it at another server.
 */
public class HttpApi {
    /**
     * Must end in "/" or Retrofit's baseUrl rejects it; read once at class load.
     */
    public static String BASE_URL = System.getProperty("box.server", "https://sdk.gamebox.example/");
    private static Retrofit retrofit;

    /**
     * Built once from BASE_URL at the first call; later changes to BASE_URL do not reach it.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
