/*
 * Lists coupons from userService.couponCore for the game id and voucher type given as intent
 * extras, paged by a string page number and sent with the stored user id. Refresh, load-more and
 * reload set page and isRefresh and call request. request replaces items with the response or
 * extends it, hands it to the adapter, moves the loading layout to Success, Empty or Error, and
 * closes the spinners and loadIngDialog. When the adapter reports a selection, a logged-out user
 * is sent to LoginActivity; for a logged-in user claim runs, and a non-null response makes it
 * reload from page 1.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.CouponCoreBean;
import com.elrobex.box.ui.adapter.VoucherAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends BaseActivity {

    @BindView(R.id.voucher_list)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout layout;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    private VoucherAdapter voucherAdapter;
    /**
     * Both defaults are replaced in initView by getStringExtra, which gives null when an extra is
     * absent.
     */
    private String gameid = "";
    private String voucherType = "0";
    /**
     * Page numbers start at 1; refresh, reload and a claim reset it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    private List<CouponCoreBean.ListBean> items;
    /**
     * Starts false, so the first response after initData is appended to the empty list that
     * initData creates.
     */
    private boolean isRefresh = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_voucher);
        StatusBarUtil.setStatusBarFullTransparent(this);
        //如果你是浅色的背景设置这个
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        gameid = getIntent().getStringExtra("gameId");
        voucherType = getIntent().getStringExtra("voucherType");
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        myRecyclerView.setFocusable(false);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        voucherAdapter = new VoucherAdapter(mContext);
        myRecyclerView.setAdapter(voucherAdapter);

        layout.setOnRefreshListener(r -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        layout.setOnLoadMoreListener(r -> {
            page++;
            isRefresh = false;
            request();
        });
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request();
        });
        // The adapter reports the selected position and coupon id; only the id is used.
        voucherAdapter.setOnSelectorListener(new VoucherAdapter.OnSelectorListener() {
            @Override
            public void onSelect(int pos, String id) {
                // A logged-out user only gets the login screen; nothing is claimed, so the coupon
                // has to be selected again after login.
                if (!SpUtil.isLoggedIn()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    claim(id);
                }
            }
        });
    }

    @Override
    public void initData() {
        // items must exist before any listener runs, because refresh, reload and claim call clear
        // on it.
        items = new ArrayList<>();
        request();
    }

    private void claim(String id) {
        // Sends the user id, the channel id from AppConfigModle and the coupon id to
        // userService.receive.
        userService.receive(SpUtil.getUserId(),AppConfigModle.getInstance().getChannelID(), id).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse base) {
                if (base != null) {
                    // Any non-null response triggers a reload from page 1 with isRefresh true, so
                    // the list is replaced rather than appended to.
                    page = 1;
                    items.clear();
                    isRefresh = true;
                    request();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void request() {
        // Arguments go in the order voucher type, user id, game id, page; e.g. page 2 is sent as
        // "2".
        userService.couponCore(voucherType,SpUtil.getUserId(), gameid, "" + page).subscribe(new BlockingBaseObserver<CouponCoreBean>() {
            @Override
            public void onNext(CouponCoreBean base) {
                if (base != null) {
                    // Refresh, reload and claim replace the list; load-more appends, e.g. 10 rows
                    // plus a 5-row page gives 15 rows for setData.
                    if (isRefresh) {
                        items = base.list;
                    } else {
                        items.addAll(base.list);
                    }
                    // A size of zero after appending means no earlier rows and an empty page, so
                    // the empty view is shown.
                    if (items.size() > 0) {
                        loadlayout.setStatus(LoadingLayout.Success);
                        voucherAdapter.setData(items);
                    } else {
                        try {
                            if (loadlayout != null) {
                                loadlayout.setStatus(LoadingLayout.Empty);
                                layout.finishRefresh();
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                }
                try {
                    layout.finishRefresh();
                    layout.finishLoadMore();
                    loadIngDialog.dismiss();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    loadlayout.setStatus(LoadingLayout.Error);
                    layout.finishRefresh();
                    layout.finishLoadMore();
                    loadIngDialog.dismiss();
                } catch (NullPointerException es) {

                }
            }
        });
    }

    /**
     * ButterKnife binds this to the back view; only that id leads to backPage.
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
