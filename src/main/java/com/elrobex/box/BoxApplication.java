package com.elrobex.box;

import android.content.Context;

import com.elrobex.box.base.BaseApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The manifest's Application. Its context is kept statically for classes that have no other
 * context, such as AppConfigModle and SpUtil.
 */
public class BoxApplication extends BaseApplication {
    /**
     * Set in onCreate and null until then; it is the application context, so it outlives every
     * page.
     */
    public static Context mApplicationContext;
    private static BoxApplication instance;

    static {
        // The lists pull down to refresh and up to load more; the layouts name no header or
        // footer of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        // BaseApplication.onCreate starts the work looper before anything here runs.
        super.onCreate();
        instance = this;
        mApplicationContext = getApplicationContext();
    }

    public static BoxApplication getInstance() {
        return instance;
    }
}
