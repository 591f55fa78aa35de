/*
 * Binds MyFragment's text, image and layout fields from the source view, then attaches one shared
 * click listener to every id in CLICK_IDS. Each of those views is kept in clickViews at the same
 * index. unbind nulls the fields, detaches each listener and drops the array; it must run only
 * once, since a second call throws. There is no one-argument constructor, so the caller always
 * supplies the root view.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's profile views and routes its 17 clickable views to onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /** The ids of MyFragment's @OnClick, in its order. */
    private static final int[] CLICK_IDS = {R.id.setting, R.id.friend, R.id.messagelayout,
            R.id.customer_service, R.id.task, R.id.qiandao, R.id.integrallayout, R.id.collectlayout,
            R.id.trumpet, R.id.changepassword, R.id.giftbaglayout, R.id.appliedmanag,
            R.id.set_download, R.id.renzheng, R.id.bindphone, R.id.r2, R.id.xiaofeijilv};

    private MyFragment target;

    /**
     * Parallel to CLICK_IDS: entry i is the view found for CLICK_IDS[i], so the array always holds
     * 17 entries.
     */
    private View[] clickViews = new View[CLICK_IDS.length];

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        target.handimage = Utils.findRequiredViewAsType(source, R.id.handimage, "field 'handimage'", CircleImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", RelativeLayout.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
        target.collectnumber = Utils.findRequiredViewAsType(source, R.id.collectnumber, "field 'collectnumber'", TextView.class);
        target.giftnumber = Utils.findRequiredViewAsType(source, R.id.giftnumber, "field 'giftnumber'", TextView.class);
        // setting and qiandao are bound fields and also appear in CLICK_IDS, so each is looked up
        // twice and also gets the click listener.
        target.qiandao = Utils.findRequiredViewAsType(source, R.id.qiandao, "field 'qiandao'", TextView.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Each lookup is required; a missing id throws here and leaves the later views without
            // a listener.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.qianming = null;
        target.coin = null;
        target.handimage = null;
        target.statusView = null;
        target.setting = null;
        target.messagenumber = null;
        target.collectnumber = null;
        target.giftnumber = null;
        target.qiandao = null;

        // The constructor filled every slot, so none is null here.
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        // Dropping the array releases the views; the target check keeps unbind from reaching this
        // line twice.
        clickViews = null;
    }
}
