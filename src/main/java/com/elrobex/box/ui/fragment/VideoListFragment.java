/*
 * Shows a paged, vertically scrolled short-video feed and keeps its playback in step with the host
 * screen. initView wires pull-to-refresh to initData, which resets to page 1, and wires load-more
 * to loadData, which requests the page held in page. Each result is merged into mVideoList, the
 * adapter is created or notified, the empty view is toggled, and page advances only after a full
 * page. Playback stops in onPause and when another tab is chosen, and resumes when tab index 2 is
 * shown.
 */
package com.elrobex.box.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.bean.VideoBean;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.adapter.VideoPagerAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.view.video.VideoPlayRecyclerView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment {
    /**
     * Stays null until the first load that returns at least one video, so every stop and resume
     * call checks it first.
     */
    private VideoPagerAdapter mPageAdapter;

    @BindView(R.id.frag_rv_video_list)
    VideoPlayRecyclerView mVideoPagerView;
    @BindView(R.id.list_empty_view)
    TextView emptyView;
    @BindView(R.id.videoSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    private List<VideoBean> mVideoList;

    /**
     * Holds the next page number to request; initData sets it back to 1 and loadData increments it
     * only after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 50;

    public VideoListFragment() {

    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_video_list, null, false);
    }

    @Override
    protected void initView() {
        // A pull restarts the feed from page 1, so the refreshed result replaces the list instead
        // of appending to it.
        mSwipeLayout.setOnRefreshListener(() -> initData());

        // A load-more request asks for whatever page is current, which the previous successful
        // load already advanced.
        mVideoPagerView.setOnLoadMoreListener(() -> {
            loadData();
        });
    }


    @Override
    public void onLazyLoad() {

    }
    //第一次进入获取视频列表的第一页数据
    @Override
    public void initData() {
        page = 1;
        loadData();
    }

    public void loadData() {
        Log.d("CY", "loadData: page=" + page);
        disposables.add(userService
                .getShortVideoList(SpUtil.getUserId(), 1, page, pageSize)
                .subscribe(bean -> {
                    // The first page becomes the list; a refresh refills that list, which the
                    // adapter holds, and later pages append to it.
                    if (page == 1 && mVideoList == null) {
                        mVideoList = bean.list;
                    } else {
                        if (page == 1) {
                            mVideoList.clear();
                        }
                        mVideoList.addAll(bean.list);
                    }
                    // An empty merged list hides the video view and shows the empty view; if the
                    // very first load is empty, no adapter is created.
                    if (mVideoList.size() > 0) {
                        if (mPageAdapter == null) {
                            // The shuffle happens only when the adapter is first created, so later
                            // pages are appended in the order the service returns them.
                            Collections.shuffle(mVideoList);
                            mPageAdapter = new VideoPagerAdapter(mContext, mVideoList);
                            mVideoPagerView.setAdapter(mPageAdapter);
                        } else {
                            mPageAdapter.notifyDataSetChanged();
                        }
                        mVideoPagerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        mVideoPagerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // On page 1 this stops the refresh spinner; on later pages it ends the
                    // recycler's load-more state instead.
                    if (page == 1) {
                        mSwipeLayout.setRefreshing(false);
                    }else if(page>1){
                        mVideoPagerView.setLoadDataComplete();
                    }
                    // With pageSize 50, a reply of 30 items marks the end of the data and leaves
                    // page unchanged, while a full 50 moves page from 1 to 2 for the next
                    // load-more.
                    if (bean.list.size() < pageSize) {
                        mVideoPagerView.setLoadDataEnd();
                    } else {
                        page++;
                    }
                }, e -> {
                    e.printStackTrace();
                    // Only a NullPointerException from this call is swallowed.
                    try {
                        // On failure both the load-more state and the refresh spinner are cleared
                        // whichever page failed, so neither indicator is left running.
                        mVideoPagerView.setLoadDataComplete();
                    } catch (NullPointerException e2) {

                    }
                    mSwipeLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View view) {
        System.out.println("onClick--view");
    }

    /**
     * Playback stops whenever the fragment leaves the foreground, whatever tab is current.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPageAdapter != null) {
            mPageAdapter.stopVideo();
        }
    }

    /**
     * The event is delivered on the main thread because the adapter's player is driven from here;
     * index 2 resumes playback and any other index stops it.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onTabChange(Integer tabIndex) {
        // This logs the activity's tabPosition, not the tabIndex argument that decides what
        // happens.
        Log.d("CY", "tab change:" + ((MainActivity) mContext).tabPosition);
        if (tabIndex == 2) {
            if (mPageAdapter != null) {
                mPageAdapter.resumeVideo();
            }
        } else {
            if (mPageAdapter != null) {
                mPageAdapter.stopVideo();
            }
        }
    }

    @Override
    public void onResume() {
        // The player show type is set before the base resume runs; playback resumes only if the
        // host activity reports tab 2, and the cast requires the host to be MainActivity.
        GSYVideoType.setShowType(0);
        super.onResume();
        Log.d("CY", "onResume: tab:" + ((MainActivity) mContext).tabPosition);
        if (((MainActivity) mContext).tabPosition == 2) {
            if (mPageAdapter != null) {
                mPageAdapter.resumeVideo();
            }
        }

    }
}
