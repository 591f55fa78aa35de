/*
 * Lazily creates one shared helper that owns a receiver for package install, replace and removal
 * broadcasts. registerInstall attaches the receiver to an activity, and unregisterReceiver must be
 * called on the same activity to detach it. When a package-added broadcast arrives, the Aria
 * download task whose id was last passed to setmTaskId is cancelled, and each of the three events
 * is logged with its data string.
 */
package com.elrobex.box.ui.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.arialyy.aria.core.Aria;

public class BroadcastUtils {

    private static BroadcastUtils instance;

    private BroadcastUtils() {
    }

    public static BroadcastUtils getInstance() {
        if (instance == null) {
            // The lock is taken on Cart.class, so this class and Cart share a single monitor.
            // instance is not volatile here, unlike mCart in Cart.
            synchronized (Cart.class) {
                if (instance == null) {
                    instance = new BroadcastUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Holds -1 until setmTaskId is called, and the receiver reads whatever value is current at the
     * time a broadcast arrives.
     */
    private long mTaskId = -1;

    public void setmTaskId(long mTaskId) {
        this.mTaskId = mTaskId;
    }

    /**
     * The action checks are independent, and because an intent has a single action, at most one
     * branch runs for each broadcast.
     */
    BroadcastReceiver mInstallAppBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getDataString();
            if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Here this refers to the anonymous receiver, not to BroadcastUtils.
                Aria.download(this)
                        .load(mTaskId)
                        .cancel(true);
                Log.d("广播", "安装的app的包名是-------->mTaskId:"+mTaskId+"-----"+data);
            }
            if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Log.d("广播", "覆盖安装的app的包名是-------->"+data);
            }
            if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Log.d("广播", "移除的app的包名是-------->"+data);
            }
        }
    } ;

    public void registerInstall(Activity context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);//接收安装广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);//接收覆盖安装广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);//接收卸载广播
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of the three actions.
        intentFilter.addDataScheme("package");
        context.registerReceiver(mInstallAppBroadcastReceiver, intentFilter);
    }
    public void unregisterReceiver(Activity context){
        context.unregisterReceiver(mInstallAppBroadcastReceiver);
    }
}
