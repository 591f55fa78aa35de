/*
 * Shows one ranked game list, chosen by the "type" argument, as pages fetched from
 * userService.gameRankList into a RecyclerView. onLazyLoad creates the shared items list and fires
 * the first request. Pull-to-refresh and the error-reload button reset page and items before
 * requesting again. Load-more advances page only while the previous response returned games. Every
 * response is appended to items, and the whole list goes to ListAdapter together with cont, the
 * size before the append. The LoadingLayout then shows success, empty or error.
 */
package com.elrobex.box.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.GameRankListBean;
import com.elrobex.box.ui.adapter.ListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment
{
    @BindView(R.id.myrecycler)
    RecyclerView myrecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayouts;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    /**
     * Holds every game loaded since the last reset; it is created in onLazyLoad, so the listeners
     * below assume it is non-null.
     */
    private List<GameRankListBean.GameBean> items;
    private ListAdapter jpAdapter;
    private int page = 1;
    /**
     * Item count before the pending request, handed to ListAdapter.loadData with the full list.
     */
    private int cont = 0;
    private int fragmentType;
    /**
     * True while the last response had games; when false, load-more asks for the same page again
     * instead of the next one.
     */
    private boolean isplus = true;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        if (getArguments() != null)
        {
            //得到参数
            fragmentType = getArguments().getInt("type");

        }
        return inflater.inflate(R.layout.fragment_list_layout, null, false);
    }

    @Override
    protected void initView() {
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        myrecycler.setLayoutManager(new LinearLayoutManager(mContext));
        jpAdapter = new ListAdapter(mContext);
        myrecycler.setAdapter(jpAdapter);
        // The first request comes from onLazyLoad; request stops both the refresh and load-more
        // animations in each callback.
        refreshLayouts.autoRefreshAnimationOnly();
        refreshLayouts.setOnLoadMoreListener(refreshLayout ->
        {

            // Example: page 2 returns no games, so isplus turns false and the next load-more
            // requests page 2 again rather than page 3.
            if(isplus)
            {
                page++;
            }
            // Example: with 20 games shown, cont becomes 20 and the new page is appended after
            // index 19.
            cont = items.size();

            request();
        });
        refreshLayouts.setOnRefreshListener(refreshLayout ->
        {
            page = 1;
            // Clearing before the request makes the fresh first page replace the list instead of
            // being appended to old pages.
            items.clear();
            cont = 0;
            request();
        });

        loadlayout.setOnReloadListener(view ->
        {
            page = 1;
            items.clear();
            cont = 0;
            request();
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        jpAdapter = null;
        items = null;
    }

    private void request()
    {
        // Arguments are sent as strings: a fixed "1", the list type, the channel ID and the page
        // number. Adding the subscription to the inherited disposables ties it to that container.
        disposables.add(userService.gameRankList("1", fragmentType + "", com.elrobex.box.bean.AppConfigModle.getInstance().getChannelID(),page + "").subscribeWith(new BlockingBaseObserver<GameRankListBean>()
        {
            @Override
            public void onNext(GameRankListBean bean)
            {
                refreshLayouts.finishLoadMore();
                refreshLayouts.finishRefresh();
                // An empty game list marks the end of the data for the next load-more.
                if(bean.game.size() > 0)
                {
                    isplus = true;
                }else
                {
                    isplus = false;
                }
                items.addAll(bean.game);

                // The empty state appears only when nothing at all is loaded, e.g. a refresh that
                // returns no games; an empty later page keeps the loaded list showing.
                if(items != null && items.size()>0)
                {
                    loadlayout.setStatus(LoadingLayout.Success);
                    jpAdapter.loadData(items,cont);
                }else {
                    loadlayout.setStatus(LoadingLayout.Empty);
                }
            }
            @Override
            public void onError(Throwable e) {

                // A failed request also stops paging forward, so a later load-more retries the
                // same page number.
                isplus = false;
                refreshLayouts.finishLoadMore();
                refreshLayouts.finishRefresh();
                loadlayout.setStatus(LoadingLayout.Error);
            }
        }));
    }

    @Override
    public void onLazyLoad()
    {
        // The list is created only once, so the first lazy load is the only place it starts empty.
        if(items == null)
        {
            items = new ArrayList<>();
        }
        request();
    }
}
