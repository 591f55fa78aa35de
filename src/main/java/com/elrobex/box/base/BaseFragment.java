/*
 * Base class for the app's fragments. onAttach keeps the host activity. onCreate registers with
 * EventBus and builds the main handler and loading dialog. onCreateView inflates the layout
 * through loadContentView, binds ButterKnife, then runs initView and initData. updateView runs on
 * each resume. onLazyLoad runs once, the first time the fragment is both visible and past
 * onActivityCreated. onDestroy cancels pending requests, unregisters from EventBus and unbinds the
 * views.
 */
package com.elrobex.box.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elrobex.box.dialog.LoadIngDialog;
import com.elrobex.box.http.api.UserService;

import io.reactivex.disposables.CompositeDisposable;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity mContext;
    public LoadIngDialog loadIngDialog;
    public UserService userService;
    public View baseMainView;
    private Unbinder unbinder;
    /**
     * The requests a screen has under way, cleared in onDestroy so that no answer reaches the
     * fields and views released then.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    public Handler mMainHandler;
    private boolean isPrepared;
    private boolean isLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity; any other Context type makes this cast
        // throw ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mMainHandler = new Handler();
        // Uses mContext from onAttach, which the framework calls before onCreate.
        loadIngDialog = new LoadIngDialog(mContext);
        Glide.with(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseMainView = loadContentView(inflater);
        userService = new UserService();
        // Kept so onDestroy can release the view bindings; it stays null if no view was created.
        unbinder = ButterKnife.bind(this, baseMainView);
        initView();
        initData();
        return baseMainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        loadIngDialog = null;
        userService = null;
        EventBus.getDefault().unregister(this);
        // unbinder is still null if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showLog(String msg) {
        Log.i(getClass().getName() + "===", msg);
    }

    //=====================================================================================

    /**
     * 返回View的布局
     */
    protected abstract View loadContentView(LayoutInflater inflater);

    /**
     * 初始化UI
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    public abstract void initData();


    /**
     * 更新已经初始化过后的视图
     * 会在onresume中调用执行
     */
    public abstract void updateView();

    /**
     * 懒加载方法，首次对用户可见时只调用一次
     */
    public abstract void onLazyLoad();

    /**
     * fragment懒加载====================================================
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From this point lazyLoad may fire; visibility changes before it had no effect.
        isPrepared = true;
        lazyLoad(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the new value directly instead of reading getUserVisibleHint, so calling this
        // before super does not change the check.
        lazyLoad(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void lazyLoad(boolean visible) {
        // Example: if setUserVisibleHint(true) arrives before onActivityCreated, isPrepared is
        // false and nothing runs; onActivityCreated then reads the hint as true and calls
        // onLazyLoad. isLazyLoaded is never reset, so later visibility changes do not repeat it.
        if (visible && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }
}
