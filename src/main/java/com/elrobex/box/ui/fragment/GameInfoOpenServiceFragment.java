/*
 * onLazyLoad() is the only fetch path: it requests the schedule for gid, keeps the subscription in
 * the base fragment's disposables, and switches loadlayout to Success, Empty or Error from the
 * outcome. Retry from the error view and the "GameInfoActivityRefresh" event both go through it.
 * initData() builds the adapter and the loading layout's texts, and responses recreate the adapter
 * if it is missing.
 */
package com.elrobex.box.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.GameOpenServerBean;
import com.elrobex.box.ui.adapter.GameInfoOpenServiceAdapter;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * Lists the server-opening schedule of the game whose id is set through setGid().
 */
public class GameInfoOpenServiceFragment extends BaseFragment {
    @BindView(R.id.openservicelist)
    RecyclerView openservicelist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;

    private GameInfoOpenServiceAdapter serviceAdapter;

    /**
     * While this is null or empty, onLazyLoad() sends no request.
     */
    private String gid;


    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_gameinfoopenservice_layout , null, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        serviceAdapter = new GameInfoOpenServiceAdapter(mContext);
        openservicelist.setLayoutManager(new LinearLayoutManager(mContext));
        openservicelist.setAdapter(serviceAdapter);

        loadlayout.setEmptyText("暂无开服信息");
        loadlayout.setEmptyImage(R.mipmap.emptyimage1);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry reuses onLazyLoad(), so it does nothing while gid is unset.
                onLazyLoad();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void setGid(String gid){
        this.gid = gid;
    }

    @Subscriber(tag = "GameInfoActivityRefresh")
    public void loadData(String mag) {
        onLazyLoad();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onLazyLoad() {
        // Nothing is requested until setGid() has supplied a non-empty id.
        if (!TextUtils.isEmpty(gid)){
            // subscribeWith returns the observer itself, so it can be kept in disposables with the
            // fragment's other subscriptions.
            disposables.add(userService.gameOpenServer(gid).subscribeWith(new BlockingBaseObserver<ArrayList<GameOpenServerBean>>() {
                @Override
                public void onNext(ArrayList<GameOpenServerBean> gameOpenServerBeans) {
                    // An empty list switches to the empty state and leaves the adapter's earlier
                    // rows untouched.
                    if (gameOpenServerBeans.size() > 0){
                        if (loadlayout != null) {
                            loadlayout.setStatus(LoadingLayout.Success);
                        }
                        // Recreates the adapter if onDestroy() has nulled it, so setData() never
                        // runs on null.
                        if (serviceAdapter ==null)serviceAdapter = new GameInfoOpenServiceAdapter(mContext);
                        serviceAdapter.setData(gameOpenServerBeans);
                    }else {
                        if (loadlayout != null) {
                            loadlayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadlayout != null) {
                        loadlayout.setStatus(LoadingLayout.Error);
                    }
                }
            }));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown; a response arriving later goes through the recreation
        // check in onLazyLoad().
        serviceAdapter = null;
    }
}
