/*
 * Browses games by category: a list of categories beside a paged, refreshable list of the selected
 * category's games, plus a banner image that opens a game's detail page. Lazy load fetches the
 * categories, marks the first as selected and loads page 1 of its games, and it fetches the banner
 * in a separate request. Selecting a category, pull-to-refresh, load more and the retry button on
 * the game list all set page, isLoadMore and items and then call classInfo. Two loading containers
 * report the category list and the game list separately, and retrying the category container
 * repeats the whole lazy load.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.ClassInfoBean;
import com.elrobex.box.bean.ClassifyBean;
import com.elrobex.box.bean.GetImage;
import com.elrobex.box.customer.RecyclerViewNoBugLinearLayoutManager;
import com.elrobex.box.dialog.LoadIngDialog;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.adapter.ClassAdapter;
import com.elrobex.box.ui.adapter.ClassifyAdapter;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ClassifyFragment extends BaseFragment {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imagecard)
    CardView imagecard;
    @BindView(R.id.classlist)
    RecyclerView classlist;
    @BindView(R.id.gamerecylist)
    RecyclerView gamerecylist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.loadlayout1)
    LoadingLayout loadlayout1;
    /**
     * Id of the first category from the last category load; used for the initial game request.
     */
    private String id;
    private ClassAdapter adapter;
    private int page = 1;
    /**
     * Tells the game response whether to replace the adapter's rows (false) or append to them
     * (true).
     */
    private boolean isLoadMore = false;
    private ClassifyAdapter jpAdapter;
    /**
     * Collects every game received since the last reset; it decides between Success and Empty,
     * while the adapter receives only the latest page.
     */
    private List<ClassInfoBean> items = new ArrayList<>();
    private List<ClassifyBean.ClassBean> classify = new ArrayList<>();
    /**
     * The category whose games are shown; refresh, load more and retry all request this id.
     */
    private String selectedClassId;
    /**
     * Banner record, null until the banner response arrives; the banner click reads its gid.
     */
    GetImage getImages;
    List<String> titles = new ArrayList<>();

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_classify_layout, null, false);
    }

    @Override
    protected void initView() {
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout1.setErrorText("加载失败，请稍后重试");
        loadlayout1.setErrorImage(R.mipmap.errimage);
        loadlayout1.setEmptyText("暂无数据");
        loadlayout1.setEmptyImage(R.mipmap.emptyimage1);
        adapter = new ClassAdapter(mContext);
        classlist.setLayoutManager(new LinearLayoutManager(mContext));
        classlist.setAdapter(adapter);
        // Marks every category whose id equals the tapped one and clears the mark on the rest,
        // then reloads page 1. For example, tapping position 2 of categories a, b, c leaves only c
        // marked.
        adapter.setOnSelectorListener((view, position) -> {
            try {
                // A position outside the current list throws here and is ignored, leaving the
                // selection unchanged.
                String id = classify.get(position).id;
                for (int i = 0; i < classify.size(); i++) {
                    if (classify.get(i).id.equals(id)) {
                        classify.get(i).ischack = true;
                    } else {
                        classify.get(i).ischack = false;
                    }
                }
                adapter.setData(classify);
                page = 1;
                selectedClassId = id;
                isLoadMore = false;
                items.clear();
                classInfo(id);
            } catch (IndexOutOfBoundsException e) {
            }
        });
        new GridLayoutManager(mContext, 3);
        gamerecylist.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        jpAdapter = new ClassifyAdapter(mContext);
        gamerecylist.setAdapter(jpAdapter);
        smartrefreshlayout.setEnableFooterTranslationContent(false);
        // Refresh starts the current category again at page 1 and replaces the rows shown.
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            items.clear();
            isLoadMore = false;
            classInfo(selectedClassId);
        });

        // Load more moves, for example, from page 1 to page 2, and the flag makes the response
        // append instead of replace.
        smartrefreshlayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isLoadMore = true;
            classInfo(selectedClassId);
        });
        // Retry on the game container reloads page 1 of the selected category.
        loadlayout1.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            isLoadMore = false;
            classInfo(selectedClassId);
        });
        // Retry on the category container repeats the whole initial load, including the banner
        // request.
        loadlayout.setOnReloadListener(v -> {
            onLazyLoad();
        });

    }

    /**
     * Loads one page of games for a category; page and isLoadMore must be set before the call.
     */
    private void classInfo(String classId) {
        disposables.add(userService.gameClassInfo(classId, AppConfigModle.getInstance().getChannelID(), "1", page + "").subscribeWith(new BlockingBaseObserver<ArrayList<ClassInfoBean>>() {
            @Override
            public void onNext(ArrayList<ClassInfoBean> classInfoBeans) {
                // Because items accumulates, a later page with no games keeps Success while
                // earlier pages exist; Empty appears only when nothing has come back since the
                // last reset.
                items.addAll(classInfoBeans);
                if (items != null && items.size() > 0) {
                    if (!isLoadMore) {
                        jpAdapter.setData(classInfoBeans);
                    } else {
                        jpAdapter.addData(classInfoBeans);
                    }
                    loadlayout1.setStatus(LoadingLayout.Success);
                } else {
                    loadlayout1.setStatus(LoadingLayout.Empty);
                }
                // Both indicators are closed whichever action started the request, on success and
                // on error alike.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                loadlayout1.setStatus(LoadingLayout.Error);
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        }));

    }


    @Override
    public void updateView() {

    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.image)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The detail page opens only when a network is connected and the banner carries a
                // non-empty game id; offline, a toast is shown instead.
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    if (!TextUtils.isEmpty(getImages.gid)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", getImages.gid);
                        mContext.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onLazyLoad() {

        // The dialog is created on first use and reused; it is shown here and dismissed in both
        // callbacks.
        if (loadIngDialog == null) {
            loadIngDialog = new LoadIngDialog(mContext);
        }
        loadIngDialog.show();
        disposables.add(userService.classify(AppConfigModle.getInstance().getChannelID(), "1").subscribeWith(new BlockingBaseObserver<ClassifyBean>() {
            @Override
            public void onNext(ClassifyBean classifyBean) {
                // The server list replaces the previous categories, and only its first entry is
                // marked selected, with its id kept for the game request. If the list is empty, id
                // keeps its previous value, which is null on the first load, and the game request
                // still runs with it.
                classify = classifyBean.classX;
                if (classifyBean.classX.size() > 0) {
                    try {
                        loadlayout.setStatus(LoadingLayout.Success);
                    } catch (NullPointerException e) {
                    }
                    for (int i = 0; i < classify.size(); i++) {
                        titles.add(classify.get(i).name);
                        if (i == 0) {
                            id = classify.get(i).id;
                            classify.get(i).ischack = true;
                        } else {
                            classify.get(i).ischack = false;
                        }
                    }
                } else {
                    try {
                        loadlayout.setStatus(LoadingLayout.Empty);
                    } catch (NullPointerException e) {
                    }
                }
                // Every category load resets the selection to the first category and its game list
                // to page 1.
                adapter.setData(classify);
                selectedClassId = id;
                page = 1;
                items.clear();
                classInfo(id);
                if (loadIngDialog == null) {
                    loadIngDialog = new LoadIngDialog(mContext);
                }
                loadIngDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (loadIngDialog == null) {
                    loadIngDialog = new LoadIngDialog(mContext);
                }
                loadIngDialog.dismiss();
                try {
                    loadlayout.setStatus(LoadingLayout.Error);
                } catch (NullPointerException ex) {
                }
            }
        }));
        // The banner request runs independently of the category request; its errors are ignored
        // and leave getImages unset.
        disposables.add(userService.getImg("2").subscribeWith(new BlockingBaseObserver<GetImage>() {
            @Override
            public void onNext(GetImage gImages) {
                getImages = gImages;
                if (TextUtils.isEmpty(gImages.pic)) {
                    imagecard.setVisibility(View.GONE);
                } else {
                    imagecard.setVisibility(View.GONE);
                    // When a picture URL is present, Glide loads it into the image view and shows
                    // the imageer drawable if loading fails.
                    Glide.with(mContext).load(gImages.pic).error(R.mipmap.imageer).into(image);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lists are nulled once the pending requests are cleared, so no late response reaches
        // them.
        items = null;
        classify = null;
        adapter = null;
        jpAdapter = null;
    }
}
