/*
 * Shows the list for section id 2 in a RecyclerView, with a bound LoadingLayout for its states. It
 * fetches list type "1" and reads the finetop games from each reply. onLazyLoad starts the first
 * load; after that, the shared "RecommendFragment" and "RecommendFragment1" tags trigger refresh
 * or load-more for this section. page and isLoadMore are set before request, and its observer uses
 * them to replace or extend itemsAll. It then posts "finishRefresh" on both success and failure.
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
public class HomeGameListFragment2 extends BaseFragment {
    /**
     * items is the newest page only; itemsAll collects all pages and is what the adapter shows.
     */
    private List<GameBean> items;
    private List<GameBean> itemsAll;
    private GameListAdapter jpAdapter;
    @BindView(R.id.id_recycler_list_game_new)
    RecyclerView myRecyclerView;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.notscrollview)
    NestedScrollView notscrollview;
    //分页
    private boolean isLoadMore = false;
    /**
     * Example: after pages 1 and 2, a failed request for page 3 returns page to 2, so the next
     * load-more asks for 3 again.
     */
    private int page = 1;//分页

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_gamelist_layout, null, false);
    }

    @Override
    protected void initView() {
        itemsAll = new ArrayList<>();
        loadlayout.setErrorText("加载失败，请稍后重试");
        loadlayout.setErrorImage(R.mipmap.loaderror);
        loadlayout.setEmptyText("暂无数据");
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//纵向线性布局
        jpAdapter = new GameListAdapter(mContext);
        myRecyclerView.setAdapter(jpAdapter);
    }

    private void request() {
        // The arguments match the sibling fragments except the last, list type "1"; the
        // subscription joins the inherited disposables.
        disposables.add(userService.gamelist(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "", "1")
                .subscribeWith(new BlockingBaseObserver<GameListBean>() {
                    @Override
                    public void onNext(GameListBean pageListResponse) {
                        items = new ArrayList<>();
                        // A refresh empties itemsAll first, so 15 old games and a 10-game reply
                        // leave exactly 10.
                        if (!isLoadMore) {
                            itemsAll.clear();
                            items.addAll(pageListResponse.finetop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
                                jpAdapter.setData(itemsAll);
                            } else {
                                loadlayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            // Load-more keeps the shown games and appends the new page, then
                            // passes the whole list to the adapter.
                            items.clear();
                            items.addAll(pageListResponse.finetop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                jpAdapter.setData(itemsAll);
                            } else {
                                // Only possible when itemsAll is still empty, meaning no page so
                                // far has returned a game.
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
        if (sectionid == 2) {
            page = 1;
            if (items != null) {
                items.clear();
            }
            isLoadMore = false;
            request();
        }
    }

    @Subscriber(tag = "RecommendFragment1")
    private void loadMoreData(int sectionid) {
        // page is raised before the call; a failure lowers it again.
        if (sectionid == 2) {
            page++;
            isLoadMore = true;
            request();
        }
    }

    @Override
    public void onLazyLoad() {
        // The first load runs with the starting values, page 1 in replace mode.
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jpAdapter = null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }


}
