/*
 * Shows one paginated game list in a RecyclerView, with a LoadingLayout for success, empty and
 * error states. Loads start from onLazyLoad and from two EventBus tags shared with the sibling
 * list fragments; this one answers only section id 0. request fetches the current page with list
 * type "3" and reads the weektop games from the reply. page and isLoadMore, set before each
 * request, decide whether the results replace itemsAll or extend it. Every reply or failure posts
 * "finishRefresh".
 */
package com.elrobex.box.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameBean;
import com.elrobex.box.bean.GameListBean;
import com.elrobex.box.ui.adapter.GameListAdapter;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 推荐
 */
public class HomeGameListFragment extends BaseFragment {
    /**
     * items holds only the latest page; itemsAll is the running list that is handed to the
     * adapter.
     */
    private List<GameBean> items;
    private List<GameBean> itemsAll;
    private GameListAdapter jpAdapter;
    @BindView(R.id.id_recycler_list_game_new)
    RecyclerView myRecyclerView;
    @BindView(R.id.notscrollview)
    NestedScrollView notscrollview;
    /**
     * Not bound by annotation; initView looks it up in baseMainView, so it stays null until
     * initView runs.
     */
    LoadingLayout loadlayout;
    //分页
    private boolean isLoadMore = false;
    /**
     * Example: a refresh sets it to 1, and two load-mores ask for pages 2 and 3. If page 3 fails,
     * it drops back to 2, and the next load-more asks for 3 again.
     */
    private int page = 1;//分页

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_gamelist_layout, null, false);
    }

    @Override
    protected void initView() {
        itemsAll = new ArrayList<>();
        loadlayout = baseMainView.findViewById(R.id.loadlayout);
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);

        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//纵向线性布局
        jpAdapter = new GameListAdapter(mContext);
        myRecyclerView.setAdapter(jpAdapter);
        // Focus is turned off for the list, and its size is declared independent of its contents,
        // so adapter updates need not re-measure the RecyclerView itself.
        myRecyclerView.setFocusableInTouchMode(false);
        myRecyclerView.setFocusable(false);
        //设置固定大小
        myRecyclerView.setHasFixedSize(true);

    }

    private void request() {
        // The subscription is registered in the inherited disposables. The arguments are the
        // channel ID, two fixed "1" values, the page as a string and list type "3".
        disposables.add(userService.gamelist(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "", "3")
                .subscribeWith(new BlockingBaseObserver<GameListBean>() {
                    @Override
                    public void onNext(GameListBean pageListResponse) {
                        items = new ArrayList<>();
                        // A first load replaces: if itemsAll held 20 games and a refresh returns
                        // 10, the list ends with those 10.
                        if (!isLoadMore) {
                            itemsAll.clear();
                            items.addAll(pageListResponse.weektop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
                                jpAdapter.setData(itemsAll);
                            } else {
                                loadlayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            // A load-more appends: 10 shown plus a 10-game page gives 20, and the
                            // adapter receives the whole list again.
                            items.clear();
                            items.addAll(pageListResponse.weektop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                jpAdapter.setData(itemsAll);
                            } else {
                                // This branch can only be reached when nothing has been collected
                                // at all, since earlier pages stay in itemsAll.
                                loadlayout.setStatus(LoadingLayout.Empty);
                            }
                        }
                        //关闭上下拉刷新框
                        EventBus.getDefault().post(1, "finishRefresh");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back; a failed first load shows the
                        // error.
                        if (isLoadMore) {
                            page--;
                        } else {
                            loadlayout.setStatus(LoadingLayout.Error);
                        }
                        //关闭上下拉刷新框
                        EventBus.getDefault().post(1, "finishRefresh");
                    }
                }));
    }

    @Override
    public void updateView() {

    }

    @Subscriber(tag = "RecommendFragment")
    private void loadData(int sectionid) {
        if (sectionid == 0) {
            page = 1;
            isLoadMore = false;
            request();
        }
    }
    @Subscriber(tag = "RecommendFragment1")
    private void loadMoreData(int sectionid) {
        if (sectionid == 0) {
            // page advances before the request. A failed load-more rolls it back, so that page
            // is asked for again on the next try.
            page++;
            isLoadMore = true;
            request();
            Log.e("ssssss","ssfds");
        }
    }
    @Override
    public void onLazyLoad() {
        // The first load happens when the page becomes visible, with page 1 and isLoadMore false
        // by default.
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jpAdapter!=null)
        jpAdapter = null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }


}
