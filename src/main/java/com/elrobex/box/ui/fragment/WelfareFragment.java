/*
 * Shows a paged welfare list under a header image and reports, through the event bus tag
 * "tabType", whether the user has scrolled past that image. initView measures the image and hooks
 * up the scroll, refresh, load-more and reload listeners. Every path into request fetches one page
 * that either replaces or extends items, and the adapter and header image are then refreshed from
 * it. scrollYs and mHeight are shared by the scroll listener and setUserVisibleHint, so the same
 * event is posted again when the page becomes visible.
 */
package com.elrobex.box.ui.fragment;

import android.content.Context;
import android.util.Log;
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
import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.adapter.WelfareSecondAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WelfareFragment extends BaseFragment {

    @BindView(R.id.backgroundimg)
    ImageView backgroundimg;
    @BindView(R.id.welfarelistview)
    RecyclerView welfarelistview;
    /**
     * Has no annotation, so the view binding leaves it alone. initView looks it up from
     * baseMainView before any other use in that method.
     */
    LoadingLayout loadlayout;
    private WelfareSecondAdapter secondAdapter;
    private List<ApiWelfareBean.ListBeanX> items;
    private int page = 1;
    private boolean isRefresh = false;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.notscrollview)
    NestedScrollView nestedScrollView;



    /**
     * Last vertical scroll offset seen by the scroll listener, in pixels. It starts at 0, so an
     * unscrolled page counts as not past the image.
     */
    private int scrollYs = 0;


    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_welfare_layout, null, false);
    }

    @Override
    protected void initView() {
        loadlayout = baseMainView.findViewById(R.id.loadlayout);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        // Posting delays the read until the image has been laid out. Until then mHeight is 0, so
        // any scroll past 0 counts as past the image.
        backgroundimg.post(new Runnable() {
            @Override
            public void run() {
                mHeight=backgroundimg.getHeight();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollYs=scrollY;
                // For example, with a 600 px image, scrolling to 650 posts 1 and scrolling back to
                // 600 posts 2, because equality counts as not past.
                if (scrollY>mHeight){
                    EventBus.getDefault().post(1,"tabType");
                }else{
                    EventBus.getDefault().post(2,"tabType");
                }
            }
        });


        welfarelistview.setLayoutManager(new LinearLayoutManager(mContext));
        secondAdapter = new WelfareSecondAdapter(mContext);
        welfarelistview.setAdapter(secondAdapter);
        welfarelistview.setFocusableInTouchMode(false);
        welfarelistview.setFocusable(false);
        welfarelistview.setHasFixedSize(true);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page and mode are reset together, so the answer is treated as the first page and
            // replaces items.
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        //加载更多
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            request();
            // The load-more animation stops as soon as the request is sent, and onError stops it
            // again.
            refreshLayout.finishLoadMore();
        });
        //点击重新加载
        loadlayout.setOnReloadListener(view -> {
            // The reload action on the loading layout resets the same state as a pull-to-refresh.
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
    }
    /**
     * Height of the header image in pixels, set by the runnable posted in initView. It is the
     * threshold that decides the "tabType" value.
     */
    int mHeight=0;

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Repeats the scroll listener's choice from the last known offset, so listeners for
        // "tabType" get this page's state when it becomes visible. Nothing is posted when it is
        // hidden.
        if (isVisibleToUser){
            if (scrollYs>mHeight){
                Log.d("ttttttt","1-------"+scrollYs);
                EventBus.getDefault().post(1,"tabType");
            }else{
                Log.d("ttttttt","2--------"+scrollYs);
                EventBus.getDefault().post(2,"tabType");
            }
        }
        Log.d("ttttttt","setUserVisibleHint-------"+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
    }

    @Override
    public void onLazyLoad() {
        request();
    }


    private void request() {
        // The page travels as a string (page 2 becomes "2"), with a fixed second argument "1".
        disposables.add(userService.apiWelfare("" + page, "1").subscribeWith(new BlockingBaseObserver<ApiWelfareBean>() {
            @Override
            public void onNext(ApiWelfareBean apiWelfareBean) {
                if (apiWelfareBean != null) {
                    if (isRefresh) {
                        // A refresh adopts the answer's own list, and later load-more pages are
                        // appended to it.
                        items = apiWelfareBean.list;
                    } else {
                        items.addAll(apiWelfareBean.list);
                    }
                    // Only a non-empty list updates the view. The first item's img path, joined to
                    // HttpApi.BASE_URL, becomes the header image, and the full list goes to the
                    // adapter. A non-null answer with an empty list leaves the status unchanged.
                    if (items.size() > 0) {
                        loadlayout.setStatus(LoadingLayout.Success);
                        Glide.with(mContext).load(HttpApi.BASE_URL+items.get(0).img).placeholder(R.mipmap.icon).into(backgroundimg);
                        secondAdapter.setData(items);
                    }
                } else {
                    try {
                        if (loadlayout != null) {
                            loadlayout.setStatus(LoadingLayout.Empty);
                            swipeRefreshLayout.finishRefresh();
                        }
                    } catch (NullPointerException e) {
                    }
                }
                // Runs after every answer, null or not, to end the refresh and hide the loading
                // dialog. A null view or dialog here is ignored by the catch.
                try {
                    swipeRefreshLayout.finishRefresh();
                    loadIngDialog.dismiss();
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Any failure shows the error state and stops both the refresh and load-more
                    // animations. items and page keep their current values.
                    loadlayout.setStatus(LoadingLayout.Error);
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();
                } catch (NullPointerException ea) {
                }
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
