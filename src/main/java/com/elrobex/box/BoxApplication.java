package com.elrobex.box;

import android.content.Context;

import com.elrobex.box.base.BaseApplication;

/**
 * The manifest's Application. Its context is kept statically for classes that have no other
 * context, such as AppConfigModle and SpUtil.
 */
public class BoxApplication extends BaseApplication {
    public static Context mApplicationContext;
    private static BoxApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mApplicationContext = getApplicationContext();
    }

    public static BoxApplication getInstance() {
        return instance;
    }
}
