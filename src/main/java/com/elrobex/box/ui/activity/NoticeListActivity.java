/*
 * Lists notices page by page. initView wires the adapter and three triggers, and each trigger ends
 * in initData, which requests the current page and appends its rows to items. Refresh and the
 * loading layout's reload button go through reload, which resets page to 1 and empties items
 * first; load-more only advances page. Every response stops both the refresh and load-more
 * spinners and sets the loading layout to success, empty or error.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.NoticeListBean;
import com.elrobex.box.ui.adapter.NoticeListAdapter;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * All notices, 10 a page, with pull-to-refresh and load-more; a row opens NoticeDetailsActivity.
 */
public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    private NoticeListAdapter adapter;
    /**
     * One-based page number sent to getNotice; only reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Accumulates every page fetched since the last reload, and this same list is what the adapter
     * is handed.
     */
    private final List<NoticeListBean> items = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notice_list);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无公告");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        adapter = new NoticeListAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(r -> reload());
        refreshlayout.setOnLoadMoreListener(r -> {
            // The page advances before the request and is not decremented on error, so the next
            // load-more asks for the page after the failed one.
            page++;
            initData();
        });
        loadlayout.setOnReloadListener(v -> reload());
    }

    private void reload() {
        page = 1;
        items.clear();
        initData();
    }

    /** Loads one page and appends it to the rows shown so far. */
    @Override
    public void initData() {
        // Page size is fixed at 10, and page is sent as a decimal string.
        userService.getNotice("" + page, "10").subscribe(new BlockingBaseObserver<ArrayList<NoticeListBean>>() {
            @Override
            public void onNext(ArrayList<NoticeListBean> list) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                items.addAll(list);
                // The test is on the accumulated list, so an empty later page still shows Success;
                // e.g. page 1 brings 10 rows and page 2 brings none, and the 10 rows stay.
                if (items.size() > 0) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    adapter.setData(items);
                } else {
                    loadlayout.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                loadlayout.setStatus(LoadingLayout.Error);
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

    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        backPage();
    }
}
