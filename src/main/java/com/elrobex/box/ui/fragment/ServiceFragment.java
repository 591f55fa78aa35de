/*
 * Shows three tabbed OpenServiceFragment pages in a ViewPager linked to an XTabLayout, plus
 * search, message and download buttons and a message-count badge. Pages and tabs are built in
 * onLazyLoad rather than initView, so the pager stays empty until that callback runs. Tab titles
 * and fragments are paired by list index. The badge is updated by a handler subscribed to the
 * "mesagenumber" event tag.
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

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.status_view)
    RelativeLayout statusView;
    @BindView(R.id.messagenumber)
    TextView messagenumber;
    @BindView(R.id.transformationLayout)
    TransformationLayout transformationLayout;
    /**
     * Tab titles, kept index-aligned with fragmentList.
     */
    private List<String> tagList;
    private List<Fragment> fragmentList;
    TablayAdapter tablayAdapter;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_four_layout, null, false);
    }

    @Override
    protected void initView() {

    }


    /**
     * An instance method that stores the type under "type" in the new page's arguments.
     * setArguments is called before the page is attached, so the fragment manager keeps the value
     * when it recreates the page.
     */
    public OpenServiceFragment newInstance(int type) {
        OpenServiceFragment serviceFragment = new OpenServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        serviceFragment.setArguments(bundle);
        return serviceFragment;
    }

    /**
     * The count is read from data.toString() with Integer.parseInt, so data must be plain integer
     * text. For example, "3" shows a badge with 3, while a null value or "0" hides it. Text such
     * as "3.0" makes parseInt throw NumberFormatException.
     */
    @Subscriber(tag = "mesagenumber")
    public void mesageIsRead(BaseResponse baseResponse) {
        if (baseResponse.data != null && Integer.parseInt(baseResponse.data.toString()) > 0) {
            messagenumber.setVisibility(View.VISIBLE);
            messagenumber.setText(baseResponse.data + "");
        } else {
            messagenumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyLoad() {
        tagList = new ArrayList<>();
        // 初始化各fragment
        tagList.add("今日开服");
        tagList.add("即将开服");
        tagList.add("已开新服");
        fragmentList = new ArrayList<>();
        // Types 1, 2 and 3 follow the same order as the three tab titles above.
        fragmentList.add(newInstance(1));
        fragmentList.add(newInstance(2));
        fragmentList.add(newInstance(3));
        // Uses the child fragment manager because the pages live inside this fragment.
        tablayAdapter = new TablayAdapter(getChildFragmentManager(), tagList, fragmentList);
        //绑定适配器
        viewpager.setAdapter(tablayAdapter);
        // A limit of 3 covers more than the two other pages, so all three stay created while the
        // user swipes.
        viewpager.setOffscreenPageLimit(3);//预加载数
        //绑定tablayout
        xTablayout.setupWithViewPager(viewpager);
    }

    /**
     * Every branch is guarded by AppUtils.checkDoubleClick, on top of the binding's debounced
     * listener. Search opens with an animated transition from transformationLayout; messages and
     * downloads open as plain activities.
     */
    @OnClick({R.id.dow, R.id.seach, R.id.message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
            case R.id.seach:
                if (!AppUtils.checkDoubleClick()) {
                    Intent intent = new Intent(mContext, SreachActivity.class);
                    TransformationCompat.startActivity(transformationLayout, intent);
                }
                break;
            case R.id.dow:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, DownLoadActivity.class));
                }
                break;
        }
    }

    @Override
    public void updateView() {

    }
}
