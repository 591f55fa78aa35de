/*
 * Shows a paged list fetched from the server for the current user and channel, with
 * pull-to-refresh and load-more. Refresh resets the page to 1 and clears the lists, load-more
 * advances the page, and both call initData. The response replaces or appends the adapter's rows
 * depending on isLoadMore. The loading layout switches among success, empty and error states, and
 * both the refresh and load-more indicators are stopped after each response or failure.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.TrumpetBean;
import com.elrobex.box.ui.adapter.TrumpetListAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/*
  小号
 */
public class TrumpetActivity extends BaseActivity {
    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request, starting at 1 and sent as a string; for example, after a refresh
     * and two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Chooses replace or append in onNext; it is set before each request so the response follows
     * the gesture that caused it.
     */
    private boolean isLoadMore =false;
    private TrumpetListAdapter listAdapter;
    /**
     * Every row received since the last refresh. Its size, not that of the latest page, decides
     * between success and empty, so an empty later page keeps the list shown.
     */
    private List<TrumpetBean.ListBean> itemall = new ArrayList<>();
    private List<TrumpetBean.ListBean> items = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trumpet);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        tiltle.setText("小号列表");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        listAdapter = new TrumpetListAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(it -> {
            page=1;
            items.clear();
            itemall.clear();
            isLoadMore =false;
            initData();
        });

        refreshLayout.setOnLoadMoreListener(it -> {
            page++;
            isLoadMore =true;
            initData();
        });
    }

    @Override
    public void initData() {
        userService.trumpetlist(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId(), page+"")
                .subscribe(new BlockingBaseObserver<TrumpetBean>() {
                    @Override
                    public void onNext(TrumpetBean bean) {
                        itemall.addAll(bean.list);
                        if (itemall.size() > 0) {
                            loadlayout.setStatus(LoadingLayout.Success);
                            if(!isLoadMore) {
                                listAdapter.setData(bean.list);
                            }else{
                                listAdapter.addData(bean.list);
                            }
                        }else{
                            loadlayout.setStatus(LoadingLayout.Empty);
                        }

                        // Both indicators are stopped on every response so that neither keeps
                        // spinning, whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sets the error state even when earlier pages have already loaded.
                        loadlayout.setStatus(LoadingLayout.Error);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void updateView() {

    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                backPage();
                break;
        }
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


}
