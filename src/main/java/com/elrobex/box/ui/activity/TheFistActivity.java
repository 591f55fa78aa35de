/*
 * Shows a paged list of rebate entries of one of two kinds, chosen by the integer "type" extra: 1
 * requests userService.rebateActivities and 2 requests userService.rechargeRebate, each with the
 * page number sent as a string. initView sets the title and wires pull-to-refresh, load-more and
 * the loading layout's reload action. Each of these sets page and isRefresh and then calls
 * initData, which subscribes and fills items. On a response, isRefresh decides whether the page
 * replaces items or is added to them, the loading layout moves to Success, Empty or Error, and the
 * spinners and loadIngDialog are closed.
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
import com.elrobex.box.bean.RechargeRebateBean;
import com.elrobex.box.ui.adapter.RebateAdapter;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利活动(type 1) / 充值返利(type 2) 列表
 */
public class TheFistActivity extends BaseActivity {
    @BindView(R.id.recylist)
    RecyclerView recylist;
    /**
     * Receives the whole items list through setData after every response that leaves items
     * non-empty.
     */
    private RebateAdapter adapter;
    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "type" extra in initView and checked again by initData on every request; 0 and
     * unknown values send no request.
     */
    private int type;
    /**
     * Page numbers start at 1; refresh and reload reset it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Rows shown so far; a response replaces this list when isRefresh is true and is appended to
     * it otherwise.
     */
    private List<RechargeRebateBean.ListBean> items;
    /**
     * Starts true, so a response that arrives before any listener has run replaces items rather
     * than adding to it.
     */
    private boolean isRefresh = true;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_the_fist);
        StatusBarUtil.setStatusBarFullTransparent(this);
        //如果你是浅色的背景设置这个
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        // A missing extra gives 0, which falls into the default branch with the placeholder title.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
            default:
                tiltle.setText("标题");
                break;
            case 1:
                tiltle.setText("返利活动");
                break;
            case 2:
                tiltle.setText("充值返利");
                break;
        }
        // Empty and error images and texts are set once here, so they are in place whenever
        // setStatus later switches to Empty or Error.
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        // items starts as an empty list so the refresh and reload listeners can call clear on it
        // before any response has arrived.
        items = new ArrayList<>();
        adapter = new RebateAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 with isRefresh true makes the first page replace the list instead
            // of adding to it.
            page = 1;
            items.clear();
            isRefresh = true;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with pages 1 and 2 shown, page becomes 3 and isRefresh false, so the
            // rows of page 3 are appended to the current list.
            page++;
            isRefresh = false;
            initData();
            // Load-more is finished when the response arrives, by onNext or onError.
        });
        // Reload from the loading layout's empty or error view does the same reset as
        // pull-to-refresh.
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            isRefresh = true;
            initData();
        });

    }

    @Override
    public void initData() {
        // Type 0 and unknown types only set the title again; no request is made, so no spinner is
        // finished here.
        switch (type) {
            case 0:
            default:
                tiltle.setText("标题");
                break;
            case 1:
                // The page goes out as a string, e.g. page 3 is sent as "3".
                userService.rebateActivities("" + page).subscribe(new BlockingBaseObserver<RechargeRebateBean>() {
                    @Override
                    public void onNext(RechargeRebateBean base) {
                        if (base != null) {
                            // For example, a load-more with 10 rows shown and a 10-row page leaves
                            // 20 rows in items, and all 20 go to setData.
                            if (isRefresh) {
                                items = base.list;
                            } else {
                                items.addAll(base.list);
                            }
                            // After appending, a size of zero means both the earlier rows and the
                            // new page were empty, so the layout shows its empty view.
                            if (items.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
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
                        }
                        try {
                            // Runs whether or not base was null, so the refresh and load-more
                            // spinners always stop after a response.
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
                        } catch (NullPointerException es) {

                        }
                    }
                });
                break;
            case 2:
                // Same handling as type 1, against userService.rechargeRebate.
                userService.rechargeRebate("" + page).subscribe(new BlockingBaseObserver<RechargeRebateBean>() {
                    @Override
                    public void onNext(RechargeRebateBean base) {
                        if (base != null) {
                            if (isRefresh) {
                                items = base.list;
                            } else {
                                items.addAll(base.list);
                            }
                            if (items.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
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
                        } catch (NullPointerException es) {

                        }
                    }
                });
                break;



        }

    }

    /**
     * ButterKnife binds this to the back view; the id check makes sure only that view calls
     * backPage.
     */
    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            backPage();
        }
    }

    /**
     * updateView does nothing, and both message handlers below return false.
     */
    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message message) {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
