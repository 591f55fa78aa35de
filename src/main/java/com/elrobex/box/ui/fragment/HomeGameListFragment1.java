/*
 * Shows the list for section id 1 in a RecyclerView, with a bound LoadingLayout for its states. It
 * fetches list type "2" and reads the newtop games from each reply. onLazyLoad triggers the first
 * load; after that, the "RecommendFragment" and "RecommendFragment1" EventBus tags drive refresh
 * and load-more. page and isLoadMore carry the mode into request, whose observer either rebuilds
 * itemsAll or appends to it. Either way it then posts "finishRefresh".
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
public class HomeGameListFragment1 extends BaseFragment {
    /**
     * items is the page just received; itemsAll accumulates the pages and is what the adapter
     * shows.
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
     * Example: page 1 loaded, load-more asks for 2; if it fails, page returns to 1 and the next
     * try asks for 2 again.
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
        // Same query as the other list fragments apart from the final list type "2"; the
        // subscription joins the inherited disposables.
        disposables.add(userService.gamelist(AppConfigModle.getInstance().getChannelID(), "1", "1", page + "", "2")
                .subscribeWith(new BlockingBaseObserver<GameListBean>() {
                    @Override
                    public void onNext(GameListBean pageListResponse) {
                        items = new ArrayList<>();
                        // Replace mode clears itemsAll before adding, so a refresh never leaves
                        // entries from earlier pages.
                        if (!isLoadMore) {
                            itemsAll.clear();
                            items.addAll(pageListResponse.newtop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                loadlayout.setStatus(LoadingLayout.Success);
                                jpAdapter.setData(itemsAll);
                            } else {
                                loadlayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            // Append mode adds the new page after what is shown, then passes the
                            // full list to the adapter again.
                            items.clear();
                            items.addAll(pageListResponse.newtop.game);
                            itemsAll.addAll(items);
                            if (itemsAll != null && itemsAll.size() > 0) {
                                jpAdapter.setData(itemsAll);
                            } else {
                                // Reached only when itemsAll is still empty after the append, i.e.
                                // no page has returned any game.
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
        if (sectionid == 1) {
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
        // Load-more for section 1; page goes up, and back down if the request fails.
        if (sectionid == 1) {
            page++;
            isLoadMore = true;
            request();
        }
    }

    @Override
    public void onLazyLoad() {
        // The first load uses whatever page and isLoadMore hold, which start as 1 and false.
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
