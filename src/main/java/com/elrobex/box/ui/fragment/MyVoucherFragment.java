/*
 * Shows one tab's paged list of task coupons, with pull-to-refresh and load-more. The "type"
 * argument picks which tab is requested. initData creates the list and initView wires the views.
 * onLazyLoad, refresh and load-more each call request, which fetches one page. That page either
 * replaces or extends items, depending on isRefresh, before the whole list goes to the adapter.
 * The loading layout shows success, empty or error according to each answer.
 */
package com.elrobex.box.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.MyTaskCouponBean;
import com.elrobex.box.ui.adapter.MyVoucherAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherFragment extends BaseFragment {

    //我的代金卷列表
    @BindView(R.id.voucher_list)
    RecyclerView myRecyclerView;
    //下拉刷新组件
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout layout;
    //加载状态布局
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    private MyVoucherAdapter myVoucherAdapter;

    //这里根据这个值做区分标签，也就是说根据点击不同的tab，来展示不同的数据。
    private int fragmentType;
    private List<MyTaskCouponBean.ListBean> items;
    /**
     * One-based page number sent with each request. Refresh resets it to 1, and load-more adds one
     * before requesting.
     */
    private int page = 1;

    /**
     * True after a pull-to-refresh, so the next answer replaces items. False for the first load
     * and for load-more, so those answers are appended.
     */
    private boolean isRefresh = false;

    @BindView(R.id.nestscroll)
    NestedScrollView nestedScrollView;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_voucher_layout, null, false);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
    }


    @Override
    protected void initView() {
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        myRecyclerView.setFocusable(false);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myVoucherAdapter = new MyVoucherAdapter(mContext);
        myRecyclerView.setAdapter(myVoucherAdapter);

        layout.setOnRefreshListener(refreshLayout -> {
            // Page and mode are reset together, so the answer is treated as page 1 and replaces
            // the list.
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            // Pages go 1, 2, 3 and so on. The load-more animation is ended right after the request
            // is sent, and onError ends it again.
            page++;
            isRefresh = false;
            request();
            refreshLayout.finishLoadMore();
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onLazyLoad() {
        request();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void request() {
        // The user id, channel id, tab type and page travel as strings; type 2 and page 3, for
        // example, become "2" and "3". The subscription is added to disposables.
        disposables.add(userService.myTaskCoupon(SpUtil.getUserId(), AppConfigModle.getInstance().getChannelID(), "" + fragmentType, "" + page)
                .subscribeWith(new BlockingBaseObserver<MyTaskCouponBean>() {
                    @Override
                    public void onNext(MyTaskCouponBean myTaskCouponBean) {
                        if (myTaskCouponBean != null) {
                            if (isRefresh) {
                                // The answer's own list becomes items, so later load-more pages
                                // are appended to it. For example, a refresh returning 10 coupons
                                // followed by a page of 5 leaves 15 shown.
                                items = myTaskCouponBean.list;
                            } else {
                                items.addAll(myTaskCouponBean.list);
                            }
                            // Only a non-empty list reaches the adapter, together with the tab
                            // type. An empty total shows the empty state instead.
                            if (items.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
                                myVoucherAdapter.setData(items, fragmentType);
                            } else {
                                try {
                                    if (loadlayout != null) {
                                        loadlayout.setStatus(LoadingLayout.Empty);
                                        layout.finishRefresh();
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        } else {
                            try {
                                if (loadlayout != null) {
                                    loadlayout.setStatus(LoadingLayout.Empty);
                                    layout.finishRefresh();
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                        // Runs after every answer, null or not, to end the refresh and hide the
                        // loading dialog. A null view or dialog here is ignored by the catch.
                        try {
                            layout.finishRefresh();
                            loadIngDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Any failure shows the error state and stops both the refresh and
                            // load-more animations. items and page keep their current values.
                            loadlayout.setStatus(LoadingLayout.Error);
                            layout.finishRefresh();
                            layout.finishLoadMore();
                            loadIngDialog.dismiss();
                        } catch (NullPointerException ea) {
                        }

                    }
                }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No answer arrives after this, so the cleared fields are not read again.
        items = null;
        myVoucherAdapter = null;
    }
}
