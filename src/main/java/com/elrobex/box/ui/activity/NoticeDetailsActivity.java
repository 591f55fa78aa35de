/*
 * Shows a single notice fetched from userService by the id passed in the launching intent.
 * setContentView installs the layout with a transparent status bar and dark icons. initData sends
 * the request and fills the three bound text views when the response arrives, or shows a toast on
 * failure. The other lifecycle hooks are empty, and the back view leaves through backPage.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.NoticeDetailBean;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

/**
 * One notice, by the intent extra "id": title, time and content.
 */
public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notice_details);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A missing "id" extra yields null, and that null is passed straight to noticeInfo.
        userService.noticeInfo(getIntent().getStringExtra("id")).subscribe(new BlockingBaseObserver<NoticeDetailBean>() {
            @Override
            public void onNext(NoticeDetailBean b) {
                title.setText(b.title);
                time.setText(b.createtime);
                content.setText(b.content);
            }

            @Override
            public void onError(Throwable e) {
                // The views keep their layout text when loading fails, so only the toast signals
                // the failure.
                Toast.makeText(NoticeDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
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

    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        backPage();
    }
}
