/*
 * Connects GameInfoActivity's view fields and its single onClick handler to the views in its
 * layout, and tears those connections down in unbind. Each lookup goes through ButterKnife's
 * Utils, which throws if a required id is missing or has the wrong type. Four views receive
 * debouncing listeners that all forward to the same target.onClick, so the activity tells them
 * apart by view id. The four clickable views are also kept privately so unbind can clear their
 * listeners after the target's fields are nulled.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GameInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private GameInfoActivity target;

    /**
     * The four fields below hold the views given click listeners, kept only so unbind can detach
     * them.
     */
    private View view7f0a0104;
    private View view7f0a00bf;
    private View view7f0a01bb;
    private View view7f0a02bb;

    public GameInfoActivity_ViewBinding(GameInfoActivity target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public GameInfoActivity_ViewBinding(final GameInfoActivity target, View source) {
        this.target = target;

        View view;
        // Fields are assigned in this order; if any lookup throws, the fields assigned before it
        // stay set.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.idnewbtgameappBar = Utils.findRequiredViewAsType(source, R.id.id_new_bt_game_appBar, "field 'idnewbtgameappBar'", AppBarLayout.class);
        // The activity's refreshLayout field is bound to the view with id swipeRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gamehand = Utils.findRequiredViewAsType(source, R.id.gamehand, "field 'gamehand'", ImageView.class);
        target.plays = Utils.findRequiredViewAsType(source, R.id.plays, "field 'plays'", TextView.class);
        target.gamename = Utils.findRequiredViewAsType(source, R.id.gamename, "field 'gamename'", TextView.class);
        target.gameSize = Utils.findRequiredViewAsType(source, R.id.gameSize, "field 'gameSize'", TextView.class);
        target.gametype = Utils.findRequiredViewAsType(source, R.id.gametype, "field 'gametype'", TextView.class);
        target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
        target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that it is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.download_tv_game_status, "field 'tv_game_status' and method 'onClick'");
        target.tv_game_status = Utils.castView(view, R.id.download_tv_game_status, "field 'tv_game_status'", TextView.class);
        view7f0a0104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The collect view is a CheckBox, so a tap toggles its checked state before onClick runs
        // and the handler sees the new state.
        view = Utils.findRequiredView(source, R.id.collect, "field 'collectbut' and method 'onClick'");
        target.collectbut = Utils.castView(view, R.id.collect, "field 'collectbut'", CheckBox.class);
        view7f0a00bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The video player is bound by its own custom class, so the layout must use that exact
        // type.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.game_info_video, "field 'mVideoView'", ShortVideoPalyer.class);
        target.videotext = Utils.findRequiredViewAsType(source, R.id.videotext, "field 'videotext'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.main3_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        // The back control is stored in the field "backImage" and is also wired to onClick.
        view = Utils.findRequiredView(source, R.id.iv_back_game_detail, "field 'backImage' and method 'onClick'");
        target.backImage = Utils.castView(view, R.id.iv_back_game_detail, "field 'backImage'", ImageView.class);
        view7f0a01bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.game_info_progress, "field 'mProgressbar'", ProgressBar.class);
        // include is bound as a plain View with no type check, since no class is passed.
        target.include = Utils.findRequiredView(source, R.id.layout_top, "field 'include'");
        target.title = Utils.findRequiredViewAsType(source, R.id.titles, "field 'title'", TextView.class);
        // The share view gets only a listener and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        view7f0a02bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the binding; it can run only once per instance.
     */
    @Override
    public void unbind() {
        GameInfoActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-two bound fields are nulled so the activity no longer holds the views.
        target.tablayout = null;
        target.viewpager = null;
        target.idnewbtgameappBar = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.gamehand = null;
        target.plays = null;
        target.gamename = null;
        target.gameSize = null;
        target.gametype = null;
        target.label1 = null;
        target.label2 = null;
        target.label3 = null;
        target.tv_game_status = null;
        target.collectbut = null;
        target.mVideoView = null;
        target.videotext = null;
        target.toolbarLayout = null;
        target.backImage = null;
        target.mProgressbar = null;
        target.include = null;
        target.title = null;

        // The listeners are detached last, using the saved views, because the target's fields no
        // longer point to them.
        view7f0a0104.setOnClickListener(null);
        view7f0a0104 = null;
        view7f0a00bf.setOnClickListener(null);
        view7f0a00bf = null;
        view7f0a01bb.setOnClickListener(null);
        view7f0a01bb = null;
        view7f0a02bb.setOnClickListener(null);
        view7f0a02bb = null;

    }
}
