package com.elrobex.box.http;

import retrofit2.Retrofit;

/**
 * Retrofit for the account, message and comment routes (SdkApiS), on the same server setting as
 * HttpApi. BASE_URL ends in "/" since callers append "Api/H5sdk/..." to it.
 */
public class SdkApi {
    /**
     * Copied at class load; a later change to HttpApi.BASE_URL is not seen here.
     */
    public static String BASE_URL = HttpApi.BASE_URL;
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = HttpApi.build(BASE_URL);
        }
        return retrofit;
    }
}
