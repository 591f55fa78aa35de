/*
 * Shows the user's favourites as a paged list with pull-to-refresh, load-more, reload after an
 * error and delete. Each path that rebuilds the list sets page, clears items and calls initData.
 * initData fetches one page, appends it to items and gives the whole accumulated list to the
 * adapter. isplus records whether the last request returned rows, and load-more uses it to decide
 * whether to move to the next page. A delete is confirmed in a dialog and sent to the server; on
 * success the list is rebuilt from page 1.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.MyCollectBean;
import com.elrobex.box.customer.LogoutDialog;
import com.elrobex.box.ui.adapter.CollectAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {


    @BindView(R.id.collectlist)
    RecyclerView collectlist;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tiltle)
    TextView tiltle;
    /**
     * The binding class does not fill this field, so initView looks it up itself before setting
     * its empty and error images and texts.
     */
    LoadingLayout loadlayout;
    private CollectAdapter adapter;
    /**
     * One-based page number sent to myCollect; only refresh, reload and a successful delete set it
     * back to 1.
     */
    int page = 1;
    /**
     * True after a page with rows, false after an empty page or a failed request; while false,
     * load-more asks for the same page again instead of the next one.
     */
    boolean isplus = true;
    /**
     * Holds every row received since the last reset, in page order; the adapter always gets this
     * whole list, not just the latest page.
     */
    List<MyCollectBean> items = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_collect);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);

    }

    @Override
    public void initView() {
          tiltle.setText("我的收藏");
          loadlayout = findViewById(R.id.loadlayout);
          loadlayout.setEmptyImage(R.mipmap.collectempt);
          loadlayout.setEmptyText("暂无收藏记录~");
          loadlayout.setErrorImage(R.mipmap.failtoload);
          loadlayout.setErrorText("加载失败");
          adapter = new CollectAdapter(this);
          collectlist.setLayoutManager(new LinearLayoutManager(this));
          collectlist.setAdapter(adapter);
          // Of the row position and id passed in, only the id is used, as the favourite to remove.
          adapter.setOnSelectorListener((position, id) -> {
              LogoutDialog dialog = new LogoutDialog(this);
              dialog.show();
              dialog.setTitle("是否删除！");
              dialog.setOnClickBottomListener(new LogoutDialog.OnClickBottomListener() {
                  @Override
                  public void onConfirmClick() {
                      // The dialog closes as soon as the request is sent, without waiting for the
                      // answer.
                      disposables.add(userService.collect(id,SpUtil.getUserId(),"2", AppConfigModle.getInstance().getChannelID())
                              .subscribeWith(new BlockingBaseObserver<BaseResponse>() {

                                  @Override
                                  public void onNext(BaseResponse response) {
                                      // Status 0 counts as success, so the list is rebuilt from
                                      // page 1 and the removed row disappears. Any other status
                                      // shows the server's message and leaves the list as it is.
                                      if (response.status == 0){
                                          page = 1;
                                          isplus =true;
                                          items.clear();
                                          initData();
                                      }else{
                                          Toast.makeText(CollectActivity.this,response.msg,Toast.LENGTH_SHORT).show();
                                      }
                                  }

                                  // A failed request shows a toast and leaves the list as it is.
                                  @Override
                                  public void onError(Throwable e) {
                                      Toast.makeText(CollectActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                  }
                              }));
                      dialog.dismiss();
                  }

                  @Override
                  public void onCancelClick() {
                       dialog.dismiss();
                  }
              });
          });

          // Clearing items first keeps page 1 from being appended to the old rows; isplus keeps
          // its value until the answer arrives.
          refreshlayout.setOnRefreshListener(refreshLayout -> {
              page = 1;
              items.clear();
              initData();
          });
          // Example: after pages 1 and 2 return rows, page becomes 3; if page 3 comes back empty,
          // isplus turns false and the next load-more asks for page 3 again.
          refreshlayout.setOnLoadMoreListener(refreshLayout -> {
              if (isplus){
                  page++;
              }
              initData();
          });

        loadlayout.setOnReloadListener(v -> {
            page = 1;
            items.clear();
            initData();
        });

    }

    /**
     * Uses refreshlayout, loadlayout and adapter, so it needs initView to have run. The
     * subscription goes into disposables, which lets onDestroy dispose it.
     */
    @Override
    public void initData() {
        disposables.add(userService.myCollect(SpUtil.getUserId(),"" + page, AppConfigModle.getInstance().getChannelID(), "1")
                .subscribeWith(new BlockingBaseObserver<ArrayList<MyCollectBean>>() {
                    @Override
                    public void onNext(ArrayList<MyCollectBean> list) {
                        // Both indicators are stopped because either gesture may have started this
                        // request.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        if(list.size() >0){
                            isplus = true;
                        }else{
                            isplus =false;
                        }
                        // The page is appended before the check, so an empty later page still
                        // shows Success with the rows already held; Empty appears only when
                        // nothing has arrived since the last reset.
                        items.addAll(list);
                        if(items != null && items.size() > 0){
                            loadlayout.setStatus(LoadingLayout.Success);
                            adapter.setData(items);
                        }else{
                            loadlayout.setStatus(LoadingLayout.Empty);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Setting isplus false makes the next load-more repeat the same page
                        // number, and the error view replaces the list.
                        isplus = false;
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        loadlayout.setStatus(LoadingLayout.Error);
                    }
                }));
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

    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            backPage();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No answer arrives after this, so the cleared fields are not read again.
        disposables.dispose();
        adapter = null;
        items = null;
    }
}
