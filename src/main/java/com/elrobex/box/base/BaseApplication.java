package com.elrobex.box.base;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Owns the work looper that every page's mWorkHandler runs on.
 */
public class BaseApplication extends Application {
    private HandlerThread workThread;

    @Override
    public void onCreate() {
        super.onCreate();
        workThread = new HandlerThread("box-work");
        workThread.start();
    }

    /**
     * Valid only after onCreate; getLooper waits until the thread has its looper.
     */
    public Looper getWorkLooper() {
        return workThread.getLooper();
    }
}
