/*
 * Shows one of four paged game lists in a pull-to-refresh RecyclerView, chosen by the integer
 * "type" intent extra, which also sets the title text. initView wires pull-to-refresh, load-more
 * and the error view's reload to request(), and all three share the page, isRefresh and items
 * fields; initData makes the first call. Each response either replaces or extends items and is
 * handed whole to PopularityAdapter. It also updates the header image, and tapping that image
 * opens GameInfoActivity for the response's gid. LoadingLayout shows the success, empty or error
 * state, and each response or failure closes the refresh and load-more indicators.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.FistBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.adapter.PopularityAdapter;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * PopularityActivity_ViewBinding fills the fields marked with BindView, so they are null before
 * binding and again after unbind.
 */
public class PopularityActivity extends BaseActivity {
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.handimage)
    ImageView handimage;
    private PopularityAdapter adapter;
    /**
     * Games shown so far. After a refresh or reload it points at the response's own game list
     * object, and later load-more pages are appended into that same list.
     */
    private List<FistBean.ListBean.GameBean> items;
    /**
     * One-based page number, sent to the service as a decimal string. Refresh and reload reset it
     * to 1, and load-more adds 1 before the call, so the third page request sends "3".
     */
    private int page = 1;
    /**
     * Set by the caller before each request: true makes onNext replace items with the response's
     * list, false makes it append.
     */
    private boolean isRefresh = false;
    /**
     * Read once from the intent in initView. Values 1 to 4 choose both the title and the service
     * call in request(). Any other value, including the default 0 when the extra is absent, gets
     * the placeholder title and sends no request.
     */
    private int type;
    /**
     * The last response that left items non-empty. It supplies the header image path and the gid
     * opened by a header tap, and stays null until such a response arrives.
     */
    FistBean homeBeans;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_popularity);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);

    }

    @Override
    public void initView() {


        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                tiltle.setText("人气榜");
                break;
            case 2:
                tiltle.setText("今日首发");
                break;
            case 3:
                tiltle.setText("送首充");
                break;
            case 4:
                tiltle.setText("送VIP");
                break;
            default:
                tiltle.setText("标题");
        }
        // Images and texts that loadlayout shows when onNext sets Empty or onError sets Error.
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        // Created here because initData() appends to this list. On first load isRefresh is false, so
        // the first page goes through addAll.
        items = new ArrayList<>();
        adapter = new PopularityAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 in replace mode. It empties items before the call,
        // and onNext then swaps in the response's list because isRefresh is true.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            items.clear();
            isRefresh = true;
            initData();

        });
        // Load-more advances the page before calling initData, so with page 1 shown the next call
        // asks for page 2 and onNext appends its games.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            initData();
            // The load-more spinner is finished when the response arrives, by onNext or onError.
        });
        // The reload button of the error or empty view repeats the refresh steps but calls
        // request() directly; initData does nothing more than that call.
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            isRefresh = true;
            items.clear();
            request();
        });
        handimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection a toast is shown and nothing opens. With one, the
                // tap opens the game page only once homeBeans is set.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (homeBeans != null) {
                    Intent intent =  new Intent();
                    intent.setClass(PopularityActivity.this, GameInfoActivity.class);
                    // The gid comes from the latest non-empty response, so after a load-more it is
                    // the newest page's gid.
                    intent.putExtra("gameid", homeBeans.list.gid);
                    startActivity(intent);
                }

            }
        });

    }
    /**
     * Shows the loading dialog, then subscribes to the service call that matches type, for the
     * current page. The four branches differ only in the endpoint and have identical onNext and
     * onError bodies, so any change to result handling has to be made in all four.
     */
    private void request(){
        loadIngDialog.show();
        switch (type) {
            case 1:
                userService.popularityList(""+page).subscribe(new BlockingBaseObserver<FistBean>() {
                    @Override
                    public void onNext(FistBean result) {
                        if (result != null) {
                            // Refresh or reload replaces the list with the response's own list
                            // object. A first load or load-more appends, which is why items must
                            // already exist from initView.
                            if (isRefresh) {
                                items = result.list.game;
                            } else {
                                items.addAll(result.list.game);
                            }
                            // The check is on the accumulated list, not this page. With 20 games
                            // shown and an empty third page, size is 20 and the view stays
                            // Success; an empty first page after a refresh gives 0 and the Empty
                            // state.
                            if (items.size() > 0) {
                                homeBeans = result;
                                loadlayout.setStatus(LoadingLayout.Success);
                                // The response's img field is a path joined directly onto
                                // HttpApi.BASE_URL, and the errobimg resource shows while Glide
                                // loads it.
                                Glide.with(mContext).load(HttpApi.BASE_URL+result.list.img).placeholder(R.mipmap.errobimg).into(handimage);
                                // The adapter gets the whole accumulated list on every page, not
                                // only the new games.
                                adapter.setData(items);
                            } else {
                                try{
                                    if (loadlayout != null) {
                                        loadlayout.setStatus(LoadingLayout.Empty);
                                        refreshLayout.finishRefresh();
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                        // Runs whether or not the response was null, so the refresh and load-more
                        // indicators and the dialog always close.
                        try{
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
                        }catch (NullPointerException ee){

                        }
                    }
                });
                break;
            case 2:
                // Same handling as the type 1 branch, against the fist endpoint.
                userService.fist(""+page).subscribe(new BlockingBaseObserver<FistBean>() {
                    @Override
                    public void onNext(FistBean result) {
                        if (result != null) {
                            if (isRefresh) {
                                items = result.list.game;
                            } else {
                                items.addAll(result.list.game);
                            }
                            if (items.size() > 0) {
                                homeBeans = result;
                                loadlayout.setStatus(LoadingLayout.Success);
                                Glide.with(mContext).load(HttpApi.BASE_URL+result.list.img).placeholder(R.mipmap.errobimg).into(handimage);
                                adapter.setData(items);
                            } else {
                                try{
                                    if (loadlayout != null) {
                                        loadlayout.setStatus(LoadingLayout.Empty);
                                        refreshLayout.finishRefresh();
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                        try{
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
                        }catch (NullPointerException ee){

                        }
                    }
                });
                break;
            case 3:
                // Same handling as the type 1 branch, against the firstCharge endpoint.
                userService.firstCharge(""+page).subscribe(new BlockingBaseObserver<FistBean>() {
                    @Override
                    public void onNext(FistBean result) {
                        if (result != null) {
                            if (isRefresh) {
                                items = result.list.game;
                            } else {
                                items.addAll(result.list.game);
                            }
                            if (items.size() > 0) {
                                homeBeans = result;
                                loadlayout.setStatus(LoadingLayout.Success);
                                Glide.with(mContext).load(HttpApi.BASE_URL+result.list.img).placeholder(R.mipmap.errobimg).into(handimage);
                                adapter.setData(items);
                            } else {
                                try{
                                    if (loadlayout != null) {
                                        loadlayout.setStatus(LoadingLayout.Empty);
                                        refreshLayout.finishRefresh();
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                        try{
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
                        }catch (NullPointerException ee){

                        }
                    }
                });
                break;
            case 4:
                // Same handling as the type 1 branch, against the sendVip endpoint.
                userService.sendVip(""+page).subscribe(new BlockingBaseObserver<FistBean>() {
                    @Override
                    public void onNext(FistBean result) {
                        if (result != null) {
                            if (isRefresh) {
                                items = result.list.game;
                            } else {
                                items.addAll(result.list.game);
                            }
                            if (items.size() > 0) {
                                homeBeans = result;
                                loadlayout.setStatus(LoadingLayout.Success);
                                Glide.with(mContext).load(HttpApi.BASE_URL+result.list.img).placeholder(R.mipmap.errobimg).into(handimage);
                                adapter.setData(items);
                            } else {
                                try{
                                    if (loadlayout != null) {
                                        loadlayout.setStatus(LoadingLayout.Empty);
                                        refreshLayout.finishRefresh();
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                        try{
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
                        }catch (NullPointerException ee){

                        }

                    }
                });
                break;
        }
    }
    @Override
    public void initData() {
        request();
    }

    @Override
    public void updateView() {

    }

    /**
     * Only the back button is routed here, through the debounced listener set up in
     * PopularityActivity_ViewBinding.
     */
    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                backPage();
                break;
        }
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
