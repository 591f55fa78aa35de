/*
 * Builds a two-tab home screen and wires its header buttons and a message-count badge. initView
 * fills two lists, one of pages and one of titles, in the same order. It hands both to
 * TablayAdapter on the child fragment manager and links the XTabLayout to the ViewPager, so tabs
 * and swipes stay in step. Clicks on search, message and download open their activities. An
 * EventBus event tagged "mesagenumber" shows or hides the badge.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class HomeFragment extends BaseFragment {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.messagenumber)
    TextView messagenumber;
    TablayAdapter tablayAdapter;
    @BindView(R.id.transformationLayout)
    TransformationLayout transformationLayout;
    /**
     * fragmentList and tagList are kept in the same order, so each title sits at its page's index:
     * index 0 is the recommend page titled 推荐, index 1 the type-2 page titled H5. A new tab must
     * be added to both lists at the same position.
     */
    private List<Fragment> fragmentList;
    private List<String> tagList;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_one_layout, null, false);
    }

    @Override
    protected void initView() {
        fragmentList = new ArrayList<>();

        fragmentList.add(new RecommendFragment());//推荐fragment
        fragmentList.add(newInstance(2));//BT/H5fragment

        tagList = new ArrayList<>();
        tagList.add("推荐");
        tagList.add("H5");

        // The child fragment manager is used because these pages live inside this fragment.
        // setupWithViewPager is called after setAdapter so the tab strip can take its tabs from
        // the adapter already in place.
        tablayAdapter = new TablayAdapter(getChildFragmentManager(), tagList, fragmentList);
        viewpager.setAdapter(tablayAdapter);
        xTablayout.setupWithViewPager(viewpager);
        // With only two pages, a limit of 2 keeps the hidden page alive, so switching tabs does
        // not rebuild it.
        viewpager.setOffscreenPageLimit(2);


    }

    /**
     * The type travels in the arguments bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    public BTorH5Fragment newInstance(int gametype) {
        BTorH5Fragment fragment = new BTorH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", gametype);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }



    @Override
    public void onLazyLoad() {

    }

    @Override
    @OnClick({R.id.seach, R.id.message, R.id.dow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seach:
                // Each branch acts only when AppUtils.checkDoubleClick returns false; this check
                // sits on top of the debouncing listener the binding attaches.
                if (!AppUtils.checkDoubleClick()) {
                    Intent intent = new Intent(mContext, SreachActivity.class);
                    // Search opens through TransformationCompat with transformationLayout, so its
                    // transition starts from that layout; the other two buttons use a plain
                    // startActivity.
                    TransformationCompat.startActivity(transformationLayout, intent);
                }
                break;
            case R.id.message:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
            case R.id.dow:
                if (!AppUtils.checkDoubleClick()) {
                    startActivity(new Intent(mContext, DownLoadActivity.class));
                }
                break;
        }
    }

    @Subscriber(tag = "mesagenumber")
    public void mesageIsRead(BaseResponse baseResponse) {
        // The badge shows only when data is non-null and parses to a positive int: data "3" shows
        // "3", while "0" or null hides it with GONE so it takes no space.
        if (baseResponse.data != null && Integer.parseInt(baseResponse.data.toString()) > 0) {
            messagenumber.setVisibility(View.VISIBLE);
            messagenumber.setText("" + baseResponse.data);
        } else {
            messagenumber.setVisibility(View.GONE);
        }
    }
}
