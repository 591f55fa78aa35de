/*
 * Looks up the required backgroundimage view under the source view and stores it on SplashActivity
 * when constructed. unbind clears it and throws if the bindings were already cleared.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds SplashActivity's start-page image, which initView loads with Glide.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Resolves from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.backgroundimage = Utils.findRequiredViewAsType(source, R.id.backgroundimage, "field 'backgroundimage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundimage = null;
    }
}
