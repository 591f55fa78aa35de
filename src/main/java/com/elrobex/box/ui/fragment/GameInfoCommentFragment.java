/*
 * Shows a paged list of one game's comments, with empty and error states, loading on scroll, and
 * like toggling. The game id must come from setGid() before onLazyLoad() or the refresh event.
 * request() then fetches the page held in page and appends the result to listBeans, and the
 * adapter is handed that whole list each time. Reaching the bottom of the nested scroll view bumps
 * page and fetches the next one. Like and unlike calls change the count and like_type of the
 * tapped entry in listBeans and hand the list back to the adapter.
 */
package com.elrobex.box.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.CommentLikeBean;
import com.elrobex.box.bean.GameInfoCommentBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.adapter.GameInfoCommentAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class GameInfoCommentFragment extends BaseFragment {

    @BindView(R.id.commentlist)
    RecyclerView commentlist;
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.notscrollview)
    NestedScrollView notscrollview;
    /**
     * Page number sent with the next request; starts at 1 and goes up by one each time the scroll
     * view reaches its bottom.
     */
    private int page = 1;

    /**
     * Index of the comment last tapped for like or unlike; -1 means none, as after a refresh.
     */
    private int position = -1;

    GameInfoCommentAdapter commentAdapter;
    /**
     * Collects every page loaded since the last refresh; the adapter always receives this same
     * list.
     */
    protected List<GameInfoCommentBean.ListBean> listBeans = new ArrayList<>();
    String gid;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_gameinfocomment_layout, null, false);
    }

    public void setGid(String gid){
        this.gid = gid;
    }

    @Override
    protected void initView() {
        loadlayout.setEmptyImage(R.mipmap.collectempt);
        loadlayout.setEmptyText("暂无评论");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        commentAdapter = new GameInfoCommentAdapter(mContext);
        commentlist.setLayoutManager(new LinearLayoutManager(mContext));
        commentlist.setAdapter(commentAdapter);
        notscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange( NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals child height minus viewport height, that
                // is, at the very end; for a 3000 px child in a 1000 px viewport that is scrollY
                // 2000.
                if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView
                        .getMeasuredHeight()){
                    page += 1;
                    request();
                }
            }
        });
        commentAdapter.setOnclickListener(new GameInfoCommentAdapter.OnclickListener() {
            @Override
            public void onSelect(String comment_id, boolean isLike, int index) {
                position = index;
                // The sign covers uid, channel, comment id and type=1, the same values passed to
                // the like or unlike call below.
                String sign = EncryptionUtils.addSign("uid=" + SpUtil.getUserId(),
                        "channel=" + AppConfigModle.getInstance().getChannelID(),
                        "comment_id=" + comment_id, "type=" + 1);
                //点赞调接口
                if (isLike){
                    // On success the count at index rises by one and like_type becomes 1; errors
                    // are ignored, so the shown state stays as it was.
                    userService.comment_like(SpUtil.getUserId(),AppConfigModle.getInstance().getChannelID(),comment_id,"1",sign).subscribe(new BlockingBaseObserver<CommentLikeBean>() {
                        @Override
                        public void onNext(CommentLikeBean commentLikeBean) {
                            listBeans.get(index).likes = listBeans.get(index).likes + 1;
                            listBeans.get(index).like_type = 1;
                            commentAdapter.setData(listBeans);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }else {
                    // Removing a like lowers the count by one and sets like_type to 2.
                    userService.cancel_comment_like(SpUtil.getUserId(),AppConfigModle.getInstance().getChannelID(),comment_id,"1",sign).subscribe(new BlockingBaseObserver<CommentLikeBean>() {
                        @Override
                        public void onNext(CommentLikeBean commentLikeBean) {
                            listBeans.get(index).likes = listBeans.get(index).likes - 1;
                            listBeans.get(index).like_type = 2;
                            commentAdapter.setData(listBeans);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        });
        // Retrying from the error view fetches the current page again without clearing listBeans.
        loadlayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                request();
            }
        });
    }

    /**
     * Refresh broadcast by the detail screen; it may arrive before the tab was ever shown.
     */
    @Subscriber(tag = "GameInfoActivityRefresh")
    public void loadData(String mag) {
        // Clearing the list before request() keeps the new first page from being appended after
        // old entries.
        page = 1;
        position = -1;
        listBeans.clear();
        request();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onLazyLoad() {
        // Without a game id set through setGid() no request is made and the layout keeps its
        // initial state.
        if (!TextUtils.isEmpty(gid)) {
            request();
        }
    }

    private void request() {
        // The signed fields match the query arguments below: comment_type 2, the game id, type 2,
        // system 1 and the page; the page size of 100 is passed but not signed.
        String sign = EncryptionUtils.addSign("uid=" + SpUtil.getUserId(),
                "channel=" + AppConfigModle.getInstance().getChannelID(),
                "comment_type=" + 2, "dynamics_id=" + gid, "type=" + 2,"system=" + 1,
                "page=" + page);
        userService.gameInfo_comment_list(SpUtil.getUserId(),AppConfigModle.getInstance().getChannelID(),"2",gid,"2","1",page + "","100",sign).subscribe(new BlockingBaseObserver<GameInfoCommentBean>() {
            @Override
            public void onNext(GameInfoCommentBean gameInfoCommentBean) {
                // Pages are appended, so the Success or Empty choice below looks at the total
                // across pages: an empty later page still shows Success if earlier pages had
                // comments.
                listBeans.addAll(gameInfoCommentBean.list);
                if (listBeans.size() > 0) {
                    //有数据
                    if (loadlayout != null) {
                        loadlayout.setStatus(LoadingLayout.Success);
                    }
                    commentAdapter.setData(listBeans);
                } else {
                    //没有数据
                    if (loadlayout != null) {
                        loadlayout.setStatus(LoadingLayout.Empty);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadlayout != null) {
                    loadlayout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }
}
