/*
 * Wraps a server reply with status, message and payload. unwrap and sdkunwrap either return the
 * payload or throw a StatusException carrying msg. observe sets the RxJava threads for an API
 * call.
 */
package com.elrobex.box.base;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseResponse<T> {
    public int status;
    public String msg;
    public T data;


    /**
     * 服务器成功，返回的data
     *
     */
    public T unwrap() {
        Log.d(getClass().getSimpleName(), "unwrap message " + msg);
        // Here status 1 means failure; any other value, including 0, returns data.
        if (status == 1) {
            throw new StatusException(msg);
        }
        return data;
    }


    /**
     * sdk 返回结果请求成功
     */
    public T sdkunwrap() {
        Log.d(getClass().getSimpleName(), "unwrap message " + msg);
        // The opposite rule to unwrap: status 0 fails and any other value returns data.
        if (0 == status) {
            throw new StatusException(msg);
        }
        return data;
    }

    public int isSuccess() {
        return status;
    }

    /**
     * 在io线程订阅，在主线程接收结果
     */
    public static <A> Observable<A> observe(Observable<A> api) {
        // Subscription and disposal run on the io scheduler; results reach observers on the
        // Android main thread.
        return api.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
