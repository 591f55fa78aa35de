/*
 * Shows a paged, pull-to-refresh list of games inside a container that switches between loading,
 * success, empty and error states. Each load first fetches an image record, then requests the
 * games for the current page and channel, and gives the adapter the accumulated list together with
 * that image. The refresh and load-more listeners share page and items with the response callback:
 * refresh starts again at page 1 with an empty list, while load more moves to the next page and
 * appends. The first request is made on lazy load.
 */
package com.elrobex.box.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GetImage;
import com.elrobex.box.bean.H5GameListBean;
import com.elrobex.box.ui.adapter.H5GameListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class BTorH5Fragment extends BaseFragment {

    @BindView(R.id.id_recycler_list_game_new)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout layout;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    private H5GameListAdapter h5GameListAdapter;
    /**
     * Read from the "type" argument when the view is built; it stays 0 when no arguments were
     * passed.
     */
    private int fragmentType;
    /**
     * One-based page number sent with the list request; it is reset to 1 on refresh and
     * incremented on each load more.
     */
    private int page = 1;
    /**
     * Holds every game received since the last refresh, in arrival order; the adapter always gets
     * this whole list, so page 2 results appear after page 1's.
     */
    private List<H5GameListBean.GamelistBean> items = new ArrayList<>();
    private GetImage getImages;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_btorh5gamelist_layout, null, false);
    }

    @Override
    protected void initView() {
        // These texts and images are what the container shows when the request callbacks set its
        // Error or Empty status.
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        myRecyclerView.setFocusable(false);
        layout.setOnRefreshListener(refreshLayout -> {
            // Refresh resets both the page and the list before requesting, so the response
            // replaces everything shown rather than adding to it.
            page = 1;
            items.clear();
            request();
        });

        layout.setOnLoadMoreListener(refreshLayout -> {
            // Load more moves, for example, from page 1 to page 2 and keeps items, so the next
            // response is appended after the rows already shown.
            page++;
            request();
        });
    }

    @Override
    public void initData() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        h5GameListAdapter = new H5GameListAdapter(mContext);
        myRecyclerView.setAdapter(h5GameListAdapter);
    }


    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled once the pending requests are cleared, so no later response reaches them.
        items = null;
        h5GameListAdapter = null;
    }

    private void request() {
        // The game list is asked for once the image has arrived, since the adapter draws every
        // row with it.
        disposables.add(userService.getImg("1").subscribeWith(new BlockingBaseObserver<GetImage>() {
            @Override
            public void onNext(GetImage getImages) {
                // The observer's parameter shadows the field, so the fragment instance is named
                // explicitly to keep the image for the adapter.
                BTorH5Fragment.this.getImages = getImages;
                requestList();
            }

            @Override
            public void onError(Throwable e) {
                // When the image request fails, the container shows Error and the game list is not
                // requested at all.
                loadlayout.setStatus(LoadingLayout.Error);
            }
        }));
        layout.finishRefresh();
        layout.finishLoadMore();
    }

    private void requestList() {
        // The page number is sent as decimal text, together with the channel ID from the shared
        // app configuration.
        disposables.add(userService.getH5(page + "", AppConfigModle.getInstance().getChannelID(), "1").subscribeWith(new BlockingBaseObserver<H5GameListBean>() {
            @Override
            public void onNext(H5GameListBean h5GameListBean) {
                // The response is appended before the size check, so a later page with no games
                // still shows Success while earlier games remain; Empty appears only when nothing
                // has been received since the last refresh.
                items.addAll(h5GameListBean.gamelist);
                if (items.size() > 0) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    h5GameListAdapter.setData(items, getImages);
                } else {
                    loadlayout.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadlayout.setStatus(LoadingLayout.Error);
            }
        }));
    }

    @Override
    public void onLazyLoad() {
        // The first load relies on the initial values: page 1 and an empty list.
        request();
    }
}
