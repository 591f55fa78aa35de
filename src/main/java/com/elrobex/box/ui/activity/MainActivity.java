package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.adapter.TablayAdapter;
import com.elrobex.box.ui.fragment.ClassFragment;
import com.elrobex.box.ui.fragment.HomeFragment;
import com.elrobex.box.ui.fragment.MyFragment;
import com.elrobex.box.ui.fragment.ServiceFragment;
import com.elrobex.box.ui.fragment.VideoListFragment;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The app's home: five tabs, Home, Class, Video, Service and My, over one ViewPager.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * The shown tab; the Video tab (2) plays only while it is shown.
     */
    public int tabPosition;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main_tab);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
        setBackType(2);
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassFragment());
        fragments.add(new VideoListFragment());
        fragments.add(new ServiceFragment());
        fragments.add(new MyFragment());
        List<String> titles = Arrays.asList("首页", "分类", "视频", "开服", "我的");
        viewpager.setAdapter(new TablayAdapter(getSupportFragmentManager(), titles, fragments));
        viewpager.setOffscreenPageLimit(fragments.size());
        xTablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                EventBus.getDefault().post(position);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Asks for the unread message count of a logged-in user; the tabs show it as a badge.
     */
    @Override
    public void updateView() {
        if (!SpUtil.isExit()) {
            return;
        }
        String channel = AppConfigModle.getInstance().getChannelID();
        String uid = SpUtil.getUserId();
        userService.unread_counts(channel, uid, EncryptionUtils.addSign("channel=" + channel, "uid=" + uid))
                .subscribe(new BlockingBaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        EventBus.getDefault().post(response, "mesagenumber");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
