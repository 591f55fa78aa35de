/*
 * Loads the open-server list lazily. onLazyLoad, refresh, load-more and the loading layout's
 * reload all call request, which checks connectivity and then fetches one page for the argument
 * type and the app's channel id. Each response updates items, hands it to the adapter and sets the
 * loading layout to success, empty or error. page and isplus are shared between the triggers and
 * request: refresh and reload reset page to 1, and load-more advances it only while isplus holds.
 */
package com.elrobex.box.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.OpenServiceBean;
import com.elrobex.box.ui.adapter.OpenServiceListAdapter;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the "open server" tab: the paged server list of the "type" argument (1 today,
 * 2 upcoming, 3 already opened), with pull-to-refresh and load-more.
 */
public class OpenServiceFragment extends BaseFragment {
    @BindView(R.id.openservicelist)
    RecyclerView openservicelist;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayouts;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;

    private List<OpenServiceBean> items = new ArrayList<>();
    private OpenServiceListAdapter serviceAdapter;
    /**
     * Left at 0 when there are no arguments or no "type" key.
     */
    private int type;
    private int page = 1;
    /**
     * True when the last page fetched had rows; false after an empty page or an error.
     */
    private boolean isplus = true;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_openservice_layout, null, false);
    }

    @Override
    protected void initView() {
        loadlayout.setEmptyText("暂无开服信息");
        loadlayout.setEmptyImage(R.mipmap.emptyimage1);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        openservicelist.setLayoutManager(new LinearLayoutManager(mContext));
        serviceAdapter = new OpenServiceListAdapter(mContext);
        openservicelist.setAdapter(serviceAdapter);
        refreshLayouts.setOnRefreshListener(refreshLayout -> {
            // Only page is reset here; items is cleared later, when page 1 arrives.
            page = 1;
            request();
        });
        // After an empty or failed page the same page is asked for again.
        refreshLayouts.setOnLoadMoreListener(refreshLayout -> {
            if (isplus) {
                page++;
            }
            request();
        });
        loadlayout.setOnReloadListener(view -> {
            page = 1;
            request();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {

    }

    private void request() {
        // When offline, both spinners stop and any rows already shown stay; the error view appears
        // only if nothing has been loaded yet.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            refreshLayouts.finishRefresh();
            refreshLayouts.finishLoadMore();
            if (items.isEmpty()) {
                loadlayout.setStatus(LoadingLayout.Error);
            }
            return;
        }
        // Arguments are type, channel id, a fixed "1" and page, all as strings.
        userService.openServer(type + "", AppConfigModle.getInstance().getChannelID(), "1", page + "")
                .subscribe(new BlockingBaseObserver<ArrayList<OpenServiceBean>>() {
                    @Override
                    public void onNext(ArrayList<OpenServiceBean> list) {
                        refreshLayouts.finishRefresh();
                        refreshLayouts.finishLoadMore();
                        // Example: page 3 returns 0 rows, isplus becomes false, and the next
                        // load-more asks for page 3 again.
                        isplus = list.size() > 0;
                        // Page 1 replaces the rows; the list is cleared only now, so the adapter
                        // never sees it change without a notify.
                        if (page == 1) {
                            items.clear();
                        }
                        items.addAll(list);
                        if (items.size() > 0) {
                            loadlayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadlayout.setStatus(LoadingLayout.Empty);
                        }
                        serviceAdapter.setData(items, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also blocks the page increment, so load-more retries the same
                        // page, and Error is set even when earlier rows exist.
                        isplus = false;
                        refreshLayouts.finishRefresh();
                        refreshLayouts.finishLoadMore();
                        loadlayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    @Override
    public void onLazyLoad() {
        // The first load happens here rather than in initData, which is empty.
        request();
    }
}
