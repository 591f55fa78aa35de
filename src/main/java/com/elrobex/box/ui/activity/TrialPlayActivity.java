/*
 * Shows a paged, searchable list from userService.earnmoney, which is sent the page number as a
 * string and a name filter. Refresh, load-more, reload and the search button each set page and
 * isRefresh and then call request. request stores the name, subscribes, and merges the response
 * into items before passing it to the adapter. The loading layout shows Success, Empty or Error
 * depending on the result, and every response or error closes both spinners and loadIngDialog.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.EarnmoneyBean;
import com.elrobex.box.ui.adapter.TrialPlayAdapter;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class TrialPlayActivity extends BaseActivity {
    @BindView(R.id.trecylist)
    RecyclerView trecylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.seach)
    EditText editText;
    @BindView(R.id.seachbut)
    TextView seachbut;
    private TrialPlayAdapter adapter;
    /**
     * Page numbers start at 1; refresh, reload and search reset it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    private List<EarnmoneyBean.ListBean> items;
    /**
     * Starts false, so the first response after initData is appended to the empty list that
     * initData creates.
     */
    private boolean isRefresh = false;
    /** The name searched by the last request, sent again with the pages that load-more adds. */
    private String name = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trial_play);
        StatusBarUtil.setStatusBarFullTransparent(this);
        //如果你是浅色的背景设置这个
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        adapter = new TrialPlayAdapter(this);
        trecylist.setLayoutManager(new LinearLayoutManager(this));
        trecylist.setAdapter(adapter);

        // Pull-to-refresh always requests with an empty name, so it drops any search text typed in
        // the box.
        refreshLayout.setOnRefreshListener(r->{
            page = 1;
            items.clear();
            isRefresh = true;
            request("");
        });
        refreshLayout.setOnLoadMoreListener(r->{
            // Load-more keeps the name of the last request, so paging after a search continues
            // its results; the spinner closes when the response arrives.
            page++;
            isRefresh = false;
            request(name);
        });
        // Reload takes the current trimmed text of the search box, not the last requested name.
        loadlayout.setOnReloadListener(view -> {
            page = 1;
            items.clear();
            isRefresh = true;
            request(editText.getText().toString().trim());
        });
        seachbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                items.clear();
                // The list was just cleared, so appending page 1 (isRefresh false) gives the same
                // rows as replacing it would.
                isRefresh = false;
                request(editText.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
        // items must exist before any listener runs, because refresh, reload and search all call
        // clear on it.
        items = new ArrayList<>();
        // The first request asks for page 1 with an empty name.
        request("");
    }

    private void request(String name) {
        // Stored before the call so load-more repeats this filter; e.g. a search for "abc"
        // followed by load-more sends page 2 with "abc".
        this.name = name;
        userService.earnmoney("" + page,name).subscribe(new BlockingBaseObserver<EarnmoneyBean>() {
            @Override
            public void onNext(EarnmoneyBean base) {
                if (base != null) {
                    if (isRefresh) {
                        // With isRefresh true, items becomes the response's list and later clear()
                        // and addAll() calls act on it.
                        items = base.list;
                    }else{
                        items.addAll(base.list);
                    }
                    // A size of zero after appending means no earlier rows and an empty page, so
                    // the empty view is shown instead of the list.
                    if (items.size()>0){
                        loadlayout.setStatus(LoadingLayout.Success);
                        adapter.setData(items);
                    }else {
                        try {
                            if (loadlayout != null) {
                                loadlayout.setStatus(LoadingLayout.Empty);
                                refreshLayout.finishRefresh();
                            }
                        }catch (NullPointerException e){
                        }
                    }
                }
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();
                }catch (NullPointerException e){

                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    loadlayout.setStatus(LoadingLayout.Error);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadIngDialog.dismiss();
                }catch (NullPointerException es){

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
