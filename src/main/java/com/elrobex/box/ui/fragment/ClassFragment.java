/*
 * Hosts a tab bar linked to a view pager with four pages: a category page and three list pages
 * that differ only in the "type" argument they receive. The pages are built on lazy load rather
 * than when the view is set up. The header shows an unread-message badge driven by an event-bus
 * event with the tag "mesagenumber", and its search, download and message buttons open their
 * screens unless AppUtils.checkDoubleClick reports a repeat click.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.ui.activity.DownLoadActivity;
import com.elrobex.box.ui.activity.MessageActivity;
import com.elrobex.box.ui.activity.SreachActivity;
import com.elrobex.box.ui.adapter.TablayAdapter;
import com.elrobex.box.ui.utils.AppUtils;
import com.skydoves.transformationlayout.TransformationCompat;
import com.skydoves.transformationlayout.TransformationLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ClassFragment extends BaseFragment {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.status_view)
    RelativeLayout statusView;
    private List<String> tabList;
    private List<Fragment> fragmentList;
    private TablayAdapter tablayAdapter;
    @BindView(R.id.messagenumber)
    TextView messagenumber;
    @BindView(R.id.transformationLayout)
    TransformationLayout transformationLayout;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_two_layout, null, false);

    }

    @Override
    protected void initView() {
    }

    /**
     * The type is passed in the argument bundle rather than through a constructor, so it stays
     * with the fragment if the system recreates it.
     */
    public ListFragment newInstance(int type) {
        ListFragment listFragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        listFragment.setArguments(args);
        return listFragment;
    }

    /**
     * Called by the event bus for events posted with this tag; data is converted to text and
     * parsed as an integer, so it must hold decimal digits. For example, "3" shows the badge with
     * 3, while "0" or null hides it.
     */
    @Subscriber(tag = "mesagenumber")
    public void mesageIsRead(BaseResponse baseResponse) {
        if (baseResponse.data != null && Integer.parseInt(baseResponse.data.toString()) > 0) {
            messagenumber.setVisibility(View.VISIBLE);
            messagenumber.setText("" + baseResponse.data);
        } else {
            messagenumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyLoad() {
        // Titles and fragments pair up by index: tab 0 gets ClassifyFragment, tab 1 gets type 2,
        // tab 2 gets type 1 and tab 3 gets type 3, so both lists must change together.
        tabList = new ArrayList<>();
        tabList.add("分类");
        tabList.add("热门榜");
        tabList.add("推荐榜");
        tabList.add("新游榜");
        fragmentList = new ArrayList<>();
        fragmentList.add(new ClassifyFragment());
        fragmentList.add(newInstance(2));
        fragmentList.add(newInstance(1));
        fragmentList.add(newInstance(3));
        // The child fragment manager makes this fragment the owner of the pages, tying them to its
        // lifecycle.
        tablayAdapter = new TablayAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewpager.setAdapter(tablayAdapter);
        // Links the tab bar to the pager so that selecting a tab and swiping pages stay in step.
        xTablayout.setupWithViewPager(viewpager);
        // With four pages, a limit of 4 keeps every other page's fragment alive off screen, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(4);
    }

    @Override
    public void onDestroy() {
        tabList = null;
        fragmentList = null;
        tablayAdapter = null;
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.seach, R.id.dow, R.id.message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seach:
                // Each action runs only when AppUtils.checkDoubleClick returns false.
                if (!AppUtils.checkDoubleClick()) {
                    Intent intent = new Intent(mContext, SreachActivity.class);
                    // Starting through TransformationCompat with the transformation layout
                    // animates the search screen's entry from that layout.
                    TransformationCompat.startActivity(transformationLayout, intent);
                }
                break;
            case R.id.dow:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, DownLoadActivity.class));
                }
                break;
            case R.id.message:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
        }
    }

    @Override
    public void updateView() {

    }

}
