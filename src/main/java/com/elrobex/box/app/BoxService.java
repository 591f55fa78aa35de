/*
 * Bound service whose onBind returns a new LocalBinder on each call, and that binder's getService
 * gives clients this service instance.
 */
package com.elrobex.box.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BoxService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    class LocalBinder extends Binder {
        public BoxService getService() {
            return BoxService.this;
        }
    }

}
