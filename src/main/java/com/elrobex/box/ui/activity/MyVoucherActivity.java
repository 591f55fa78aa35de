/*
 * Shows the user's coupons in three tabs, each backed by a MyVoucherFragment created with type 1,
 * 2 or 3. initView builds the fragments and requests the per-status counts. The tab labels carry
 * those counts. The ViewPager and XTabLayout are set up only when the reply arrives, so on an
 * error or a null reply the pager stays empty.
 */
package com.elrobex.box.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.CouponStatusCountBean;
import com.elrobex.box.ui.adapter.TablayAdapter;
import com.elrobex.box.ui.fragment.MyVoucherFragment;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherActivity extends BaseActivity {

    @BindView(R.id.status_view)
    RelativeLayout statusView;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragmentList;

    private List<String> tagList;

    private TablayAdapter tablayAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_voucher);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this,true);
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        // Fragment i pairs with label i in onNext, so type 1 sits under the usable tab, type 2
        // under used and type 3 under expired.
        fragmentList.add(newInstance(1));
        fragmentList.add(newInstance(2));
        fragmentList.add(newInstance(3));
        tagList = new ArrayList<>();

        request();
    }

    /**
     * Passes the type to the fragment as an argument under the key "type".
     */
    public MyVoucherFragment newInstance (int type){
        MyVoucherFragment fragment=new MyVoucherFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void request() {
        // Sends the user id from SpUtil and the channel id from AppConfigModle.
        userService.couponStatusCount(SpUtil.getUserId(), AppConfigModle.getInstance().getChannelID())
                .subscribe(new BlockingBaseObserver<CouponStatusCountBean>() {
                    @Override
                    public void onNext(CouponStatusCountBean bean) {
                        if (bean != null) {
                            // Example: counts of 2, 5 and 0 give the labels 可使用(2), 已使用(5) and
                            // 已过期(0), in that order.
                            tagList.add("可使用("+bean.list.NoUseCount+")");
                            tagList.add("已使用("+bean.list.UseCount+")");
                            tagList.add("已过期("+bean.list.BeoverdueCount+")");
                            tablayAdapter = new TablayAdapter(getSupportFragmentManager(), tagList, fragmentList);
                            viewpager.setAdapter(tablayAdapter);
                            xTablayout.setupWithViewPager(viewpager);
                            // With three pages, a limit of 3 keeps every page created while the
                            // user switches tabs.
                            viewpager.setOffscreenPageLimit(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Bound to the back view through ButterKnife; backPage is inherited from BaseActivity.
     */
    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                backPage();
                break;
        }
    }
}
