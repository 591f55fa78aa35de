/*
 * Lists game coupons from the gameCoupon service a page at a time in a pull-to-refresh
 * RecyclerView, filtered by a search text. Refresh, load-more, the error view's reload and the
 * search button all go through request(key). That method records the key, replaces or extends
 * items according to isRefresh, and hands the whole list to ReciveAdapter. initData must create
 * items before any of these paths run, since each one clears or appends to it. The share button
 * opens the voucher list, or the login screen when no user is logged in.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.GameCouponCoreBean;
import com.elrobex.box.ui.adapter.ReciveAdapter;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class ReceiveActivity extends BaseActivity {
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.seach)
    EditText seach;
    private ReciveAdapter adapter;
    /**
     * Coupons shown so far. initData creates it; refresh and reload replace it with the response's
     * own list, and other paths append to it.
     */
    private List<GameCouponCoreBean.ListBean> items;
    /**
     * Page number sent as a string. Refresh, reload and search reset it to 1, and load-more raises
     * it by one.
     */
    private int page = 1;
    private boolean isRefresh = false;
    /** The search key of the last request, sent again with the pages that load-more adds. */
    private String key = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_receive);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        adapter = new ReciveAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);

        // Refresh always sends an empty key, so it drops any search filter, and key stays empty
        // for later load-more calls.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request("");

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            request(key);
            // Closed when the response arrives, so no second load-more starts before it.
        });
        // Reload uses the trimmed text of the search box, so a filter typed before a failure is
        // kept.
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request(seach.getText().toString().trim());
        });

    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        request("");
    }

    /**
     * Unlike PopularityActivity, any non-null response counts as success. An empty data.list on
     * page 1 still shows Success with no rows, and the Empty view appears only when data is null.
     */
    private void request(String key) {
        this.key = key;
        // The first argument is the fixed string "2" on every call; only page and key vary.
        userService.gameCoupon("2", "" + page, key).subscribe(new BlockingBaseObserver<GameCouponCoreBean>() {
            @Override
            public void onNext(GameCouponCoreBean data) {
                if (data != null) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    if (isRefresh) {
                        items = data.list;
                    } else {
                        items.addAll(data.list);
                    }
                    adapter.setData(items);
                } else {
                    try {
                        if (loadlayout != null) {
                            loadlayout.setStatus(LoadingLayout.Empty);
                            refreshLayout.finishRefresh();
                        }
                    } catch (NullPointerException e) {

                    }
                }
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    loadlayout.setStatus(LoadingLayout.Error);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();
                } catch (NullPointerException ee) {

                }
            }
        });
    }

    @OnClick({R.id.seachbut, R.id.back, R.id.sharebut})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search starts from page 1 and leaves isRefresh false. The list is cleared first, so
            // addAll fills it with the first results. The term is sent untrimmed here but trimmed
            // on reload.
            case R.id.seachbut:
                page = 1;
                items.clear();
                isRefresh = false;
                request(seach.getText().toString());
                break;
            case R.id.back:
                backPage();
                break;
            case R.id.sharebut:
                // The tap acts only when checkDoubleClick returns false. A logged-out user is then
                // sent to LoginActivity, and the voucher page is not opened.
                if (!AppUtils.checkDoubleClick()) {
                    if (!SpUtil.isLoggedIn()) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    startActivity(new Intent(mContext, MyVoucherActivity.class));
                }
                break;
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }
}
