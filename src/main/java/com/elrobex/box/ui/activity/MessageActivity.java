/*
 * Shows the user's system messages in a RecyclerView wrapped by a LoadingLayout. initView sets up
 * the layout's empty and error states and creates the adapter. updateView requests the list with a
 * signature over the channel and user id, then switches the layout to success, empty or error. The
 * reload action of the error state calls updateView again.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.MessageListBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.adapter.MessageAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;

/**
 * The user's system messages; a row opens MessageDetailsActivity (see MessageAdapter).
 */
public class MessageActivity extends BaseActivity {

    /**
     * Both views are set by MessageActivity_ViewBinding before initView runs.
     */
    @BindView(R.id.loadlayout)
    LoadingLayout loadlayout;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    /**
     * Created once in initView; each successful load replaces its data.
     */
    private MessageAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        // The empty and error images and texts are set before any status is shown.
        loadlayout.setEmptyImage(R.mipmap.emptyimage);
        loadlayout.setEmptyText("暂无消息");
        loadlayout.setErrorImage(R.mipmap.failtoload);
        loadlayout.setErrorText("加载失败");
        // Reload repeats the same request through updateView.
        loadlayout.setOnReloadListener(v -> updateView());
        adapter = new MessageAdapter(this);
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Loads on every resume, so coming back from a message shows it as read.
     */
    @Override
    public void updateView() {
        String channel = AppConfigModle.getInstance().getChannelID();
        // The signature covers the channel and uid in the order message_list takes them.
        String sign = EncryptionUtils.addSign("channel=" + channel, "uid=" + SpUtil.getUserId());
        userService.message_list(channel, SpUtil.getUserId(), sign).subscribe(new BlockingBaseObserver<ArrayList<MessageListBean>>() {
            @Override
            public void onNext(ArrayList<MessageListBean> list) {
                // An empty list switches to the empty view and does not touch the adapter.
                if (list.size() > 0) {
                    loadlayout.setStatus(LoadingLayout.Success);
                    adapter.setData(list);
                } else {
                    loadlayout.setStatus(LoadingLayout.Empty);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows the error view, whose reload retries the request.
                loadlayout.setStatus(LoadingLayout.Error);
            }
        });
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
        // back is the only bound click, so every click leaves the screen.
        backPage();
    }
}
