/*
 * Loads one message when the screen opens. initData takes the id from the "messageid" intent
 * extra, signs the channel, user id and message id, and calls userService.message_info. On success
 * it fills the title, time and content views; on failure it shows a toast and leaves them as laid
 * out. updateView does nothing, so the message is fetched only once per screen.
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
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.MessageDetailsBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.elrobex.box.ui.utils.TimeUtils;

import io.reactivex.internal.observers.BlockingBaseObserver;

/**
 * One message, by the intent extra "messageid": title, time and text.
 */
public class MessageDetailsActivity extends BaseActivity {

    /**
     * The three views are set by MessageDetailsActivity_ViewBinding before initData writes to
     * them.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message_details);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String channel = AppConfigModle.getInstance().getChannelID();
        // The id comes as a String from the calling screen's intent extras.
        String id = getIntent().getStringExtra("messageid");
        // The signed values follow the same order as the arguments passed to message_info.
        String sign = EncryptionUtils.addSign("channel=" + channel, "uid=" + SpUtil.getUserId(), "user_message_id=" + id);
        userService.message_info(channel, SpUtil.getUserId(), id, sign).subscribe(new BlockingBaseObserver<MessageDetailsBean>() {
            @Override
            public void onNext(MessageDetailsBean b) {
                title.setText(b.title);
                // The same seconds timestamp the list shows, here as a string.
                time.setText(TimeUtils.timestampToDate(Long.parseLong(b.create_time)));
                content.setText(b.desc);
            }

            @Override
            public void onError(Throwable e) {
                // The views keep their layout text after a failure.
                Toast.makeText(MessageDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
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
        // back is the only bound click.
        backPage();
    }
}
