/*
 * Lists a game's activities in a paged, pull-to-refresh list for the game whose id and name arrive
 * as intent extras. initView wires three triggers (pull to refresh, load more, and the loading
 * layout's reload) that set page and isRefresh before calling request, and initData makes the
 * first request. request fetches one page from userService, and its reply either replaces items on
 * a refresh or extends them on a load more. It then switches LoadingLayout to Success or Empty and
 * hands the list to AcAdapter. page, items and isRefresh are shared with the reply handler, which
 * reads isRefresh only when the reply comes back.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.GameActivityBean;
import com.elrobex.box.ui.adapter.AcAdapter;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class AcActivity extends BaseActivity {

    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * gid is sent as the game id in every request; gname only sets the heading text.
     */
    private String gid, gname;
    /**
     * Holds every row loaded so far; a refresh reply makes it the reply's own list, so a later
     * load more appends to that list.
     */
    private List<GameActivityBean.ListBean> items;
    private AcAdapter adapter;
    /**
     * 1-based page number, sent as a string; refresh and reload reset it to 1, load more adds 1.
     */
    private int page = 1;
    /**
     * Read in onNext to choose replace or append; starts true so the first request from initData
     * replaces.
     */
    private boolean isRefresh = true;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ac);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this,true);
    }

    @Override
    public void initView() {
        gid = getIntent().getStringExtra("gid");
        gname = getIntent().getStringExtra("gname");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");

        tiltle.setText(gname);
        adapter = new AcAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(AcActivity.this));
        recylist.setAdapter(adapter);
        items = new ArrayList<>();

        // Clearing items before the request keeps a refresh reply from being stacked on the old
        // rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        // finishLoadMore is called when the response arrives, so no second load-more starts
        // before the page is shown.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pages 1 and 2 shown, pulling up sends page 3 and its rows are appended
            // after the first two pages.
            page += 1;
            isRefresh = false;
            request();
        });

        // A reload from the error or empty state behaves exactly like a pull to refresh.
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });

    }

    /**
     * Sends gid and the current page; both reply paths close the refresh header, the load-more
     * footer and the loading dialog.
     */
    private void request() {
        userService.gameActivity(gid, ""+page)
                .subscribe(new BlockingBaseObserver<GameActivityBean>() {
                    @Override
                    public void onNext(GameActivityBean bean) {
                        if (bean != null) {
                            // Example: with 10 rows held, a load-more reply of 10 rows leaves 20
                            // rows for the adapter; a refresh reply of 10 leaves 10.
                            if (isRefresh)
                                items = bean.list;
                            else
                                items.addAll(bean.list);
                            Log.d("aaaaccccc",items.size()+"");
                            // The total size decides the state, so a load-more page with no rows
                            // still shows Success with the earlier rows; Empty appears only when
                            // nothing is held.
                            if (items.size()>0){
                                loadlayout.setStatus(LoadingLayout.Success);
                                adapter.setData(items);
                            }else {
                                if (loadlayout!=null){
                                    loadlayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            // A null reply shows Empty but leaves items and the adapter data
                            // unchanged.
                            try {
                                if (loadlayout!=null){
                                    loadlayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh();
                                }
                            }catch (NullPointerException e){}
                        }
                        // Runs on every non-error response, so the refresh header, load-more footer
                        // and loading dialog close whatever the result.
                        try {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loadIngDialog.dismiss();
                        }catch (NullPointerException e){}
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure switches to the Error state, whose reload listener restarts
                        // from page 1.
                        try {
                            loadlayout.setStatus(LoadingLayout.Error);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            loadIngDialog.dismiss();
                        }catch (NullPointerException e1){}
                    }
                });
    }

    @Override
    public void initData() {
        request();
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

    /**
     * Bound to the back view through ButterKnife; backPage is inherited from BaseActivity.
     */
    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                backPage();
                break;
        }
    }
}
