/*
 * Builds a recommend screen from four independent RxJava requests: a notice marquee, a featured
 * new-game card, a banner carousel with a horizontal hot-game strip, and a vertical game list.
 * initView creates the adapters and the refresh, load-more and reload listeners. initData then
 * fires the notice, newsgame, homeInfo (through request) and newstype calls, and adds each
 * subscription to the shared disposables. Replies can arrive in any order. The shared page field
 * is sent with each paged call and is reset to 1 before a refresh or reload reruns them. Only the
 * homeInfo reply drives the loading layout status, the refresh spinner and the loading dialog.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.HomeBean;
import com.elrobex.box.bean.HomeGameListBean;
import com.elrobex.box.bean.HomeRefreshListBean;
import com.elrobex.box.bean.NewGameBean;
import com.elrobex.box.bean.NoticeListBean;
import com.elrobex.box.customer.MarqueeText;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.NoticeListActivity;
import com.elrobex.box.ui.adapter.HomeAdapterOne;
import com.elrobex.box.ui.adapter.ImageAdapter;
import com.elrobex.box.ui.adapter.JPGameAdapter;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.skydoves.transformationlayout.TransformationCompat;
import com.skydoves.transformationlayout.TransformationLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {

    /**
     * Horizontal strip that shows bean.gamelist through slideAdapter.
     */
    @BindView(R.id.hengxiang)
    RecyclerView hengxiang;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Wrapper around the hot strip, visible only when the last homeInfo reply had a non-empty
     * gamelist.
     */
    @BindView(R.id.hotlist)
    LinearLayout hotlist;
    /**
     * Marquee that shows up to three notice titles from getNotice.
     */
    @BindView(R.id.text)
    MarqueeText textview;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Featured new-game card; it is hidden when a newsgame reply has no newsplaygame, and tapping
     * it opens that game's details.
     */
    @BindView(R.id.newgamet)
    RelativeLayout newgamet;
    @BindView(R.id.gamehand)
    ImageView gamehand;
    @BindView(R.id.gamename)
    TextView gamename;
    @BindView(R.id.game_type)
    TextView game_type;
    /**
     * Vertical list fed from the newstype reply through homeAdapterOne.
     */
    @BindView(R.id.id_recycler_list_game_new)
    RecyclerView myRecyclerView;
    @BindView(R.id.filesize)
    TextView filesize;
    @BindView(R.id.downum)
    TextView downum;
    /**
     * label1 to label3 show up to three tags split from newsplaygame.label; unused ones are set to
     * GONE.
     */
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.info)
    TextView info;
    /**
     * Source view for the animated transition into NoticeListActivity.
     */
    @BindView(R.id.transformationLayout)
    TransformationLayout transformationLayout;
    private JPGameAdapter slideAdapter;
    /**
     * Looked up by hand in initView rather than bound, so it stays null until initView runs.
     */
    LoadingLayout loadlayout;
    private List<String> tabList;
    private List<Fragment> fragmentList;
    private HomeRefreshListBean listBean;
    /**
     * 1-based page sent as a string to newsgame, newstype and homeInfo; refresh and reload set it
     * back to 1, and load-more increments it.
     */
    private int page = 1;
    private int inpage = 0;
    private HomeAdapterOne homeAdapterOne;
    /**
     * Last newsgame reply, stored even when its newsplaygame is null; the card's click listener
     * reads its id.
     */
    private NewGameBean newGameBeans;
    /**
     * Last non-null homeInfo reply; banner() builds the carousel from it.
     */
    private HomeBean bean;
    /**
     * Last non-null game_list from newstype.
     */
    private List<HomeGameListBean.GameListBean> list;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        // With a null parent, the layout root's layout_* attributes have no parent to resolve
        // against.
        return inflater.inflate(R.layout.fragment_recommend_layout, null, false);
    }

    /**
     * Must run before any reply arrives, since the onNext handlers use slideAdapter,
     * homeAdapterOne and loadlayout directly.
     */
    @Override
    protected void initView() {
        //添加Activity/Fragment生命周期监听
        mBanner.addBannerLifecycleObserver(this);
        // Error and empty states get their own text and image here; request later switches between
        // them via setStatus.
        loadlayout = baseMainView.findViewById(R.id.loadlayout);
        //没有网络时显示的界面设置
        loadlayout.setErrorText("加载失败，请稍后重试");
        //加载失败时显示的图片
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        //加载无数据图片
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        slideAdapter = new JPGameAdapter(mContext);
        listBean = new HomeRefreshListBean();
        // A horizontal, non-reversed LinearLayoutManager turns hengxiang into a sideways scrolling
        // strip.
        hengxiang.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hengxiang.setAdapter(slideAdapter);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeAdapterOne = new HomeAdapterOne(mContext);
        myRecyclerView.setAdapter(homeAdapterOne);
        myRecyclerView.setFocusableInTouchMode(false);
        myRecyclerView.setFocusable(false);
        // Tells RecyclerView that adapter changes never resize the list itself, so item updates
        // can skip relaying out the RecyclerView.
        myRecyclerView.setHasFixedSize(true);
        // Pull-to-refresh restarts paging at 1 and reruns every request; the spinner is closed
        // later by homeInfo's onNext or onError.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            request();
            initData();

        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                refreshlayout.finishLoadMore();
            }
        });


        //重新加载监听
        loadlayout.setOnReloadListener(v -> {
            page = 1;
            request();
            initData();
        });

        // Repeated taps are filtered by NoDoubleClickListener. Without a network only a toast is
        // shown; otherwise GameInfoActivity opens with the featured game's id under "gameid".
        newgamet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    intent.putExtra("gameid", newGameBeans.newsplaygame.id);
                    startActivity(intent);
                }
            }
        });
    }

    //轮播图
    public void banner() {
        // Banner image paths are relative and are prefixed with HttpApi.BASE_URL, in the same
        // order as bean.banner, so a click position indexes back into the banners shown.
        List<HomeBean.BannerBean> banners = bean.banner;
        // Full image URLs, index-aligned with bean.banner; for example, a slide_pic of "a.png"
        // becomes HttpApi.BASE_URL + "a.png".
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < bean.banner.size(); i++) {
            mData.add(HttpApi.BASE_URL + bean.banner.get(i).slide_pic);
        }
        mBanner.setAdapter(new ImageAdapter(mContext, mData));
        // Turns off the carousel's own interception of touch events.
        mBanner.setIntercept(false);
        // Gallery mode, so neighbouring slides show beside the current one, using the two given
        // spacing values.
        mBanner.setBannerGalleryEffect(18, 20);
        // A banner tap checks the network, then AppUtils.checkDoubleClick, and only then opens
        // GameInfoActivity with that banner's gid.
        mBanner.setOnBannerListener((data, position) -> {
            if (!NetWorkUtils.isNetworkConnected(mContext)) {
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (!AppUtils.checkDoubleClick()) {
                    //点击事件
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // Reads the banners this adapter shows, which a later homeInfo response
                    // without banners leaves in place.
                    intent.putExtra("gameid", banners.get(position).gid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * The four calls are independent. An error in newsgame, newstype or getNotice is ignored and
     * leaves its views as they were; only homeInfo reports errors to the screen.
     */
    @Override
    public void initData() {
        disposables.add(userService.getNotice("1", "5")
                .subscribeWith(new BlockingBaseObserver<ArrayList<NoticeListBean>>() {
                    @Override
                    public void onNext(ArrayList<NoticeListBean> modle) {
                        // The marquee text joins at most the first three titles; the loop breaks
                        // once i reaches 3. Each title is followed by a run of spaces that keeps
                        // titles apart while scrolling. A null or empty list yields "", which
                        // clears the marquee.
                        String notice = "";
                        if (modle != null && modle.size() > 0) {
                            for (int i = 0; i < modle.size(); i++) {
                                if (i > 2) {
                                    break;
                                }
                                notice = notice + modle.get(i).title
                                        + "                                                  ";
                            }
                        }
                        // textview is checked for null as well, though answers after unbind are
                        // dropped.
                        if (textview != null) {
                            textview.setText(notice);
                        }
                    }

                    // On error the marquee keeps its previous text.
                    @Override
                    public void onError(Throwable e) {

                    }

                }));

        disposables.add(userService.newsgame(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "")
                .subscribeWith(new BlockingBaseObserver<NewGameBean>() {
                    @Override
                    public void onNext(NewGameBean modle) {
                        newGameBeans = modle;
                        if (newGameBeans.newsplaygame != null) {
                            newgamet.setVisibility(View.VISIBLE);
                            // The logo path is relative and gets the BASE_URL prefix; the app logo
                            // is shown until the image loads.
                            Glide.with(mContext).load(HttpApi.BASE_URL + newGameBeans.newsplaygame.logo).placeholder(R.mipmap.logo).into(gamehand);
                            gamename.setText(newGameBeans.newsplaygame.gamename);
                            game_type.setText(newGameBeans.newsplaygame.types);
                            // Size is shown in MB and download count with a suffix, both built by
                            // string concatenation, so a null value shows as "null".
                            filesize.setText(newGameBeans.newsplaygame.size + "MB");
                            downum.setText(newGameBeans.newsplaygame.download + "人下载");
                            if (!TextUtils.isEmpty(newGameBeans.newsplaygame.label)) {
                                // Splits on an ASCII comma or a full-width comma. For example,
                                // "RPG，Online,Free" gives 3 parts. Trailing empty parts are
                                // dropped by split, so "a,b," gives 2 parts.
                                String[] str = newGameBeans.newsplaygame.label.split(",|，");
                                switch (str.length) {
                                    case 3:
                                        label1.setVisibility(View.VISIBLE);
                                        label2.setVisibility(View.VISIBLE);
                                        label3.setVisibility(View.VISIBLE);
                                        label1.setText(str[0]);
                                        label2.setText(str[1]);
                                        label3.setText(str[2]);
                                        break;
                                    case 2:
                                        label1.setVisibility(View.VISIBLE);
                                        label2.setVisibility(View.VISIBLE);
                                        label3.setVisibility(View.GONE);
                                        label1.setText(str[0]);
                                        label2.setText(str[1]);
                                        break;
                                    case 1:
                                        label1.setVisibility(View.VISIBLE);
                                        label2.setVisibility(View.GONE);
                                        label3.setVisibility(View.GONE);
                                        label1.setText(str[0]);
                                        break;
                                    // Reached with 0 parts (for example, a label of "," alone) or
                                    // with more than three parts; in both cases all labels are
                                    // hidden.
                                    default:
                                        label1.setVisibility(View.GONE);
                                        label2.setVisibility(View.GONE);
                                        label3.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                label1.setVisibility(View.GONE);
                                label2.setVisibility(View.GONE);
                                label3.setVisibility(View.GONE);
                            }
                        } else {
                            newgamet.setVisibility(View.GONE);//删除最新游戏
                        }
                    }

                    // On error the card keeps its previous content and visibility.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
        request();
        // A reply whose game_list is null leaves the list's earlier data in place.
        disposables.add(userService.newstype(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "")
                .subscribeWith(new BlockingBaseObserver<HomeGameListBean>() {
                    @Override
                    public void onNext(HomeGameListBean homeGameListBean) {
                        if (homeGameListBean.game_list != null) {
                            list = homeGameListBean.game_list;
                            homeAdapterOne.setData(homeGameListBean.game_list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Shows the loading dialog and requests homeInfo for the current page. A non-null reply marks
     * the layout Success and refreshes the hot strip and, when banners are present, the carousel.
     * A null reply marks it Empty. Both paths then close the refresh spinner and dismiss the
     * dialog.
     */
    private void request() {
        loadIngDialog.show();
        disposables.add(userService.homeInfo(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "")
                .subscribeWith(new BlockingBaseObserver<HomeBean>() {
                    @Override
                    public void onNext(HomeBean modle) {
                        // Each block catches NullPointerException, so a view field cleared by
                        // unbind ends that block silently; the second block still runs even if the
                        // first one stopped early.
                        try {

                            if (modle != null) {
                                if (loadlayout != null) {
                                    loadlayout.setStatus(LoadingLayout.Success);
                                }
                                bean = modle;
                                if (bean.gamelist != null && bean.gamelist.size() > 0) {
                                    hotlist.setVisibility(View.VISIBLE);
                                } else {
                                    hotlist.setVisibility(View.GONE);
                                }
                                // Gets the gamelist even when it is null or empty; only hotlist's
                                // visibility depends on its size.
                                slideAdapter.loadData(bean.gamelist);
                                if (bean.banner != null) {
                                    banner();
                                }
                            } else {
                                if (loadlayout != null) {
                                    loadlayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh();//收起刷新
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                        try {
                            refreshLayout.finishRefresh();//收起刷新
                            loadIngDialog.dismiss();
                        } catch (NullPointerException e) {

                        }

                    }

                    // All steps share one try block, so if loadlayout is null the spinner, the
                    // load-more footer and the dialog are left as they are.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            loadlayout.setStatus(LoadingLayout.Error);
                            refreshLayout.finishRefresh();//收起刷新
                            refreshLayout.finishLoadMore();
                            loadIngDialog.dismiss();
                        } catch (NullPointerException npe) {

                        }
                    }
                }));
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Drops the fragment's references to the adapter and the fragment list once the base class has
     * been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.slideAdapter = null;
        this.fragmentList = null;
    }

    /**
     * Routed here by the binding's debounced listener; checkDoubleClick adds a second guard before
     * NoticeListActivity opens with an animated transition from transformationLayout.
     */
    @OnClick({R.id.more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                if (!AppUtils.checkDoubleClick()) {
                    Intent intent = new Intent(mContext, NoticeListActivity.class);
                    TransformationCompat.startActivity(transformationLayout, intent);
                }
                break;
        }

    }

    @Override
    public void updateView() {

    }
}
