/*
 * Shows the settings screen, whose only handled tap is back, which calls backPage. The status bar
 * styling is applied inside setContentView right after the layout is set, which leaves initView
 * empty.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.ui.utils.StatusBarUtil;

public class SettingActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        // Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                //返回操作
                backPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {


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

}
