/*
 * Shows the user's point total, taken from the intent extra "coin", above a paged list of point
 * records fetched with userService.integralDetail. The items list collects every page fetched so
 * far. A refresh resets page to 1 and clears items, while load-more increments page. Both then
 * call initData, which adds the response to items and passes the whole list to the adapter.
 * LoadingLayout switches between success, empty and error states based on the outcome.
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
import com.elrobex.box.bean.IntegralBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.adapter.IntegralListAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.zongjifen)
    TextView zongjifen;
    /**
     * Shown unchanged in zongjifen; it is null if the extra was not supplied.
     */
    private String coin;
    /**
     * The page is numbered from 1 and sent both as a request parameter and inside the signature.
     */
    private int page = 1;
    /**
     * Holds the rows of every page fetched so far; the refresh listener and initData share it.
     */
    private List<IntegralBean.ListBean> items;
    private IntegralListAdapter listAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_integral);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        // Images and texts for the empty and error states of the loading layout.
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        items = new ArrayList<>();
        coin = getIntent().getStringExtra("coin");
        zongjifen.setText(coin);
        listAdapter = new IntegralListAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(IntegralActivity.this));
        recylist.setAdapter(listAdapter);
        // The list is cleared before the fetch, so the first page replaces the old rows and does
        // not add to them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            items.clear();
            initData();
        });
        // The page number is raised before the request, so initData asks for the next page.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            initData();
        });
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
    public void initData() {
        // The signature is built from the same uid, channel and page values the request sends,
        // each as a "key=value" string; for page 2 the third part is "page=2".
        String content = "uid=" + SpUtil.getUserId();
        String channel = "channel=" + AppConfigModle.getInstance().getChannelID();
        String sign = EncryptionUtils.addSign(content, channel, "page=" + page);
        userService.integralDetail(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId(), page + "", sign).subscribe(new BlockingBaseObserver<IntegralBean>() {
            @Override
            public void onError(Throwable e) {
                // Both finish calls stop whichever spinner started the request, whether it came
                // from a refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadlayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNext(IntegralBean result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The new page is added to the earlier ones and the adapter gets the full list;
                // two pages of 10 records give 20 rows.
                items.addAll(result.list);
                if (items != null && items.size() > 0) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    listAdapter.setData(items);
                } else {
                    // The empty state appears only when no rows have been fetched on any page.
                    loadlayout.setStatus(LoadingLayout.Empty);
                }
            }
        });
    }

    @Override
    public void updateView() {

    }

    /**
     * Only the back image is bound to this handler.
     */
    @Override
    @OnClick({R.id.backimage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backimage:
                backPage();
                break;
            default:
                break;

        }
    }
}
