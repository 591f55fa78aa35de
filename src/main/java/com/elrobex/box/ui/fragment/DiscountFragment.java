/*
 * Shows a discount page: a featured game image at the top and a paged list of games, with
 * pull-to-refresh, load-more and a loading layout for success, empty and error states. request
 * keeps the latest response in beans and replaces or appends to items depending on isRefresh.
 * Tapping the featured image opens GameInfoActivity for that response's game id once the network
 * check passes. As on the other list page, scrolling and becoming visible post 1 or 2 under
 * "tabType", depending on whether the offset is past the header height.
 */
package com.elrobex.box.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.DiscountBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.adapter.DiscountAdapter;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DiscountFragment extends BaseFragment {


    @BindView(R.id.discountlistview)
    RecyclerView discountlistview;
    @BindView(R.id.backgroundimg)
    ImageView backgroundimg;
    @BindView(R.id.gamehand)
    ImageView gamehand;
    @BindView(R.id.notscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private int scrollYs = 0;
    private DiscountAdapter discountAdapter;
    /**
     * Created in initData; the refresh and reload listeners clear it, so it must exist before
     * either fires.
     */
    private List<DiscountBean.ListBean.GameBean> items;
    /**
     * Latest non-null response; the featured image click reads its game id.
     */
    private DiscountBean beans;
    private int page = 1;
    /**
     * Starts false, so a request made before any refresh appends to items instead of replacing
     * them.
     */
    private boolean isRefresh = false;
    /**
     * Header image height, measured after layout by the posted runnable; 0 until then.
     */
    private int mHeight = 0;
    LoadingLayout loadlayout;

    public DiscountFragment() {
        // Required empty public constructor
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_discount_layout, null, false);
    }

    @Override
    protected void initView() {

        loadlayout = baseMainView.findViewById(R.id.loadlayout);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        backgroundimg.post(new Runnable() {
            @Override
            public void run() {
                mHeight = backgroundimg.getHeight();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //因默认不会调用此方法所以scrollY=0会导致背景颜色错误，所以添加setUserVisibleHint方法处理第一次颜色问题
                scrollYs = scrollY;
                // With mHeight 400, scrollY 401 posts 1 and 400 posts 2.
                if (scrollY > mHeight) {
                    EventBus.getDefault().post(1, "tabType");
                } else {
                    EventBus.getDefault().post(2, "tabType");
                }
            }
        });

        discountlistview.setLayoutManager(new LinearLayoutManager(mContext));
        discountAdapter = new DiscountAdapter(mContext);
        discountlistview.setAdapter(discountAdapter);
        // Taking focus away from the list keeps it from grabbing focus inside the nested scroll
        // view.
        discountlistview.setFocusableInTouchMode(false);
        discountlistview.setFocusable(false);
        discountlistview.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout ->{
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        // Advances to the next page in append mode; the load-more indicator is ended right away,
        // not on response.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout ->{
            page ++;
            isRefresh = false;
            request();
            refreshLayout.finishLoadMore();
        });

        loadlayout.setOnReloadListener(v->{
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        gamehand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first, so when offline only a toast is shown, whether or
                // not a response has arrived.
                if (!NetWorkUtils.isNetworkConnected(mContext)){
                    Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the game id from the last response; until one has arrived there is no
                // game to open.
                if (beans == null) {
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(mContext,GameInfoActivity.class);
                intent.putExtra("gameid", beans.list.gid);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Repeats the scroll check on becoming visible, because the listener has not run for
            // this page yet.
            if (scrollYs > mHeight) {
                Log.d("ttttttt","1-------"+scrollYs);
                EventBus.getDefault().post(1, "tabType");
            } else {
                Log.d("ttttttt","2--------"+scrollYs);
                EventBus.getDefault().post(2, "tabType");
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

    private void request() {//折扣详情
        // The page is sent as a string with a fixed second argument; the observer returned by
        // subscribeWith is kept in disposables.
        disposables.add(userService.apiDiscount("" +page,"1")
                .subscribeWith(new BlockingBaseObserver<DiscountBean>() {
            @Override
            public void onNext(DiscountBean bean) {
                if (bean != null) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    beans = bean;
                    // The same featured image URL is loaded into both the background and the
                    // tappable image.
                    Glide.with(mContext).load(HttpApi.BASE_URL + bean.list.img).placeholder(R.mipmap.icon).into(backgroundimg);
                    Glide.with(mContext).load(HttpApi.BASE_URL + bean.list.img).placeholder(R.mipmap.icon).into(gamehand);
                    if (isRefresh) {
                        // On refresh items becomes the response's own game list; otherwise the new
                        // games are appended.
                        items = bean.list.game;
                    }else {
                        items.addAll(bean.list.game);
                    }
                    discountAdapter.loadData(items);

                }else {
                    try {
                        if (loadlayout != null) {
                            loadlayout.setStatus(LoadingLayout.Empty);
                            swipeRefreshLayout.finishRefresh();
                        }
                    }catch (NullPointerException e) {

                    }
                }
                try {
                    // Ends the refresh and dismisses the dialog after every response, empty or
                    // not.
                    swipeRefreshLayout.finishRefresh();
                    loadIngDialog.dismiss();
                }catch (NullPointerException e) {

                }

            }

            @Override
            public void onError(Throwable e) {
                try {
                    // The error state replaces the list; both refresh and load-more are ended,
                    // since either may have started the request.
                    loadlayout.setStatus(LoadingLayout.Error);
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();;
                }catch (NullPointerException e1) {

                }
            }
        }));
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void updateView() {

    }


    @Override
    public void onLazyLoad() {
        // This is the first request for the page; it uses page 1 and appends to the list created
        // in initData.
        request();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
