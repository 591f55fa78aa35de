/*
 * Shows a paged product list under a header image inside a nested scroll view, with
 * pull-to-refresh, load-more and a loading layout that switches between success, empty and error
 * states. initView wires the views and listeners, and onLazyLoad sends the first request. request
 * fetches the page held in page and, depending on isRefresh, replaces or appends to items before
 * passing the whole list to the adapter. The scroll listener and setUserVisibleHint both compare
 * the vertical offset with the header image's measured height and post 1 or 2 on the EventBus
 * under the tag "tabType".
 */
package com.elrobex.box.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.ProductsBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.adapter.BoutiqueAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BoutiqueFragment extends BaseFragment {


    @BindView(R.id.boutiquerecycler)
    RecyclerView boutiquerecycler;
    @BindView(R.id.backgroundimg)
    ImageView backgroundimg;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notscrollview)
    NestedScrollView notscrollview;
    private BoutiqueAdapter boutiqueAdapter;
    private List<ProductsBean.ListBean> items;
    /**
     * Last vertical offset of the scroll view, kept so setUserVisibleHint can repeat the header
     * check without a scroll event.
     */
    private int scrollYs = 0;
    /**
     * One-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * True makes the next response replace items; false makes it append.
     */
    private boolean isRefresh = true;
    /**
     * Stays 0 until the posted runnable measures the header, so until then any positive scroll
     * counts as past the header.
     */
    int mHeight = 0;
    LoadingLayout loadlayout;

    public BoutiqueFragment() {

    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_boutique_layout, null, false);
    }

    @Override
    protected void initView() {

        loadlayout = baseMainView.findViewById(R.id.loadlayout);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);

        // The runnable runs after layout, when getHeight returns the measured size; reading it
        // directly in initView could return 0.
        backgroundimg.post(new Runnable() {
            @Override
            public void run() {
                mHeight = backgroundimg.getHeight();
            }
        });

        boutiqueAdapter = new BoutiqueAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        boutiquerecycler.setLayoutManager(linearLayoutManager);
        boutiquerecycler.setAdapter(boutiqueAdapter);

        notscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollYs = scrollY;
                // With mHeight 600, scrollY 601 posts 1 and scrollY 600 posts 2, so the boundary
                // itself still counts as the header showing.
                if (scrollY > mHeight) {
                    EventBus.getDefault().post(1, "tabType");
                } else {
                    EventBus.getDefault().post(2, "tabType");
                }
            }
        });

        items = new ArrayList<>();

        // Refresh restarts from page 1 with an empty list, so the response replaces the content.
        refreshLayout.setOnRefreshListener(refreshLayout ->{
            isRefresh = true;
            page = 1;
            items.clear();
            request();
        });

        // Load-more moves to the next page in append mode; finishLoadMore runs as soon as the
        // request is sent, not when the response arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                request();
                refreshLayout.finishLoadMore();
            }
        });

        // Reloading from the error or empty view restarts from page 1, the same way refresh does.
        loadlayout.setOnReloadListener(v->{
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The scroll listener fires only on scroll, so the header state is posted again whenever
        // this page becomes visible.
        if (isVisibleToUser) {
            if (scrollYs > mHeight) {
                EventBus.getDefault().post(1, "tabType");
            } else {
                EventBus.getDefault().post(2, "tabType");
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initData() {

    }

    private void request() {//精品
        // The dialog is dismissed in both onNext and onError.
        loadIngDialog.show();
        // Arguments are the channel id, two fixed "1" values and the current page as a string.
        userService.products(AppConfigModle.getInstance().getChannelID(),"1","1",page+"")
                .subscribe(new BlockingBaseObserver<ProductsBean>() {
                    @Override
                    public void onNext(ProductsBean bean) {
                        // A NullPointerException in this block is swallowed, so the finishRefresh
                        // and dismiss steps below still run.
                        try {
                            if (bean != null) {
                                if (loadlayout != null) {
                                    loadlayout.setStatus(LoadingLayout.Success);
                                }

                                if (isRefresh) {
                                    // On refresh items becomes the response's own list, and the
                                    // header shows the first product's tg_pic resolved against
                                    // BASE_URL.
                                    items = bean.list;
                                    if (items.size() > 0) {
                                        Glide.with(mContext).load(HttpApi.BASE_URL + bean.list.get(0).tg_pic)
                                                .placeholder(R.mipmap.errobimg).into(backgroundimg);
                                    }
                                }else {
                                    items.addAll(bean.list);
                                }
                                // The adapter always receives the full accumulated list, not just
                                // the new page.
                                boutiqueAdapter.loadData(items);

                            }else {
                                if (loadlayout != null) {
                                    loadlayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh();
                                }
                            }
                        }catch (NullPointerException e) {

                        }
                        try {
                            // Runs after either branch, so the refresh animation ends for both
                            // empty and non-empty responses.
                            refreshLayout.finishRefresh();
                            loadIngDialog.dismiss();
                        }catch (NullPointerException e) {

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        try {
                            // On failure both refresh and load-more are ended, because the request
                            // may have come from either.
                            loadlayout.setStatus(LoadingLayout.Error);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loadIngDialog.dismiss();
                        }catch (NullPointerException e1) {

                        }
                    }
                });

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void updateView() {

    }


    @Override
    public void onLazyLoad() {
        // isRefresh starts true, so this first request replaces the empty list.
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
