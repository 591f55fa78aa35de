/*
 * Lists the user's spending records page by page, with pull-to-refresh and load-more. Refresh
 * resets page to 1, clears the row lists and sets isLoadMore false; load-more moves to the next
 * page and sets it true. initData fetches the current page. Depending on isLoadMore, the answer
 * either replaces the adapter's rows or is appended to them, and whether itemall holds anything
 * chooses between the success and empty views.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.XiaoFeiBean;
import com.elrobex.box.ui.adapter.ConsumptionListAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class Consumption_Activity extends BaseActivity {

    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private ConsumptionListAdapter listAdapter;
    /**
     * One-based page number sent to consumptionDetail; load-more advances it before the request.
     */
    private int page = 1;
    /**
     * Chooses between setData and addData when a page arrives; refresh sets it false so the first
     * page replaces the old rows.
     */
    private boolean isLoadMore = false;
    /**
     * Collects every page's rows only to tell whether anything was received since the last
     * refresh, which clears it.
     */
    private List<XiaoFeiBean.ListBean> itemall = new ArrayList<>();
    private List<XiaoFeiBean.ListBean> items = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_consumption);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);

    }

    @Override
    public void initView() {
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        listAdapter = new ConsumptionListAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Example: after three load-mores page is 4; refresh sets it back to 1 and empties
                // itemall, so the next answer alone decides whether the empty view shows.
                page = 1;
                items.clear();
                itemall.clear();
                isLoadMore = false;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is read when the request is built and isLoadMore when the answer arrives,
                // so both must be set before initData.
                page++;
                isLoadMore = true;
                initData();
            }
        });
    }


    @Override
    public void initData() {
        // The answer arrives in onNext or onError, and both stop the refresh and load-more
        // indicators after updating the views.
        userService.consumptionDetail(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId(), "" + page)
                .subscribe(new BlockingBaseObserver<XiaoFeiBean>() {
                    @Override
                    public void onNext(XiaoFeiBean bean) {
                        itemall.addAll(bean.list);
                        // itemall is reset on refresh, so a refresh that returns nothing shows the
                        // empty view.
                        if (itemall.size() > 0) {
                            if (!isLoadMore) {
                                // Example: a refresh returning 10 rows shows those 10, and a
                                // load-more returning 10 more appends them for 20. A load-more
                                // that returns none still shows Success, because itemall holds the
                                // earlier rows.
                                listAdapter.setData(bean.list);
                            } else {
                                listAdapter.addData(bean.list);
                            }
                            loadlayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadlayout.setStatus(LoadingLayout.Empty);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the error view, whichever gesture started the request.
                        loadlayout.setStatus(LoadingLayout.Error);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                    }
                });
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            backPage();
        }


    }
}
