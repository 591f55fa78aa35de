/*
 * Declares the one multipart upload route. The caller builds the image, channel and user-id parts,
 * and Retrofit returns the server's ImageBean answer as an Observable.
 */
package com.elrobex.box.http;

import com.elrobex.box.bean.ImageBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The avatar upload, sent as multipart.
 */
public interface MyService {
    @Multipart
    @POST("index.php?g=api&m=userbox&a=upload_image")
    Observable<ImageBean> uploadImage(@Part MultipartBody.Part icon_url,
                                      @Part MultipartBody.Part channel,
                                      @Part MultipartBody.Part uid);
}
