/*
 * Bottom sheet that lists a game's comments in pages and lets a logged-in user post a new one. The
 * constructor inflates the content, binds the list and count views, and wires the close and
 * compose controls. initData or refreshData resets page to 1 and calls loadData. Each successful
 * load replaces or extends gameComments, advances page when a full page arrived, and updates the
 * count and listener. Sending text from the input dialog posts a comment and, on success, reloads
 * from page 1. The fields page, gameComments and gameId are shared state across these calls, and
 * only loadData's success path or a reset changes page.
 */
package com.elrobex.box.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrobex.box.R;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameInfoCommentBean;
import com.elrobex.box.customer.DisplayMetricsUtils;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.adapter.CommentItemAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentPopUp extends BottomSheetDialog implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "CustomPopWindow";
    /**
     * Inflated content view; after setContentView its parent is the bottom-sheet container whose
     * behavior is configured.
     */
    private final View view;
    @BindView(R.id.dialog_comment_list)
    RecyclerView commentListView;
    @BindView(R.id.comment_dialog_tv_count)
    TextView tvCommentCount;

    private CommentItemAdapter commentAdapter;
    private List<GameInfoCommentBean.ListBean> gameComments = new ArrayList<>();
    private String gameId;
    private int offsetY;
    private UserService userService = new UserService();
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Number of the next page to request; it starts at 1, and pageSize is the request size and the
     * full-page threshold.
     */
    private int page = 1;
    private int pageSize = 50;
    public CommentCountChange mCountChangeListener;

    public CommentPopUp(Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_comment, null);
        // Binding must come before initPopWindow, which uses commentListView.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.view_comment_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.rl_comment).setOnClickListener(v -> {
            String userID = SpUtil.getUserId();
            // An empty user id or "0" counts as logged out and opens the login screen. Otherwise
            // the input dialog opens with no anchor view, so no list scroll happens.
            if (TextUtils.isEmpty(userID) || userID.equals("0")) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                this.initInputTextMsgDialog(null, false, null, -1);
            }
        });
        initPopWindow();
    }

    /**
     * 创建弹出框
     **/
    private void initPopWindow() {
        setContentView(view);
        commentListView.setHasFixedSize(true);
        commentListView.setItemAnimator(new DefaultItemAnimator());
        // The content view's parent exists only after setContentView, so this must follow it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is 70% of the screen; for a 2000px screen the sheet first shows 1400px.
        int height = (int) (DisplayMetricsUtils.getScreenHeight(getContext()) * 0.7);
        behavior.setPeekHeight(height);
        commentAdapter = new CommentItemAdapter(getContext(), gameComments);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        commentAdapter.setOnLoadMoreListener(this, commentListView);
        TextView emptyTv = new TextView(getContext());
        emptyTv.setText("暂无评论");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setLayoutParams(params);
        commentAdapter.setEmptyView(emptyTv);
        commentListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentListView.setAdapter(commentAdapter);
    }

    public void setCommentCountChange(CommentCountChange listener) {
        mCountChangeListener = listener;
    }

    public void initData(String gameId) {
        // Asking again for the same game keeps the loaded list; refreshData forces a reload.
        if (this.gameId != null && this.gameId.equals(gameId)) {
            return;
        }
        this.gameId = gameId;
        page = 1;
        loadData();
    }

    public void refreshData(){
        page = 1;
        loadData();
    }

    /**
     * @param view         点击回复的itemView
     * @param isRely       是否回复
     * @param replyName    回复的名称
     * @param selfposition 该回复，评论是该分组的索引位置
     */

    private void initInputTextMsgDialog(View view, boolean isRely, String replyName, int selfposition) {

        // Clearing the previous dialog first means a new input dialog and listener are built on
        // every call.
        dismissInputDialog();
        if (view != null) {
            // Scrolls the tapped item up by its top offset; the listener's dismiss callback
            // scrolls back by the same amount.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    Log.d("CY", "onTextSend: gameId->" + gameId);
                    // On success, the server message is toasted, and status 1 reloads from page 1
                    // so the new comment appears; a failure toasts the error message.
                    userService.addComment(SpUtil.getUserId(), "0", AppConfigModle.getInstance().getChannelID(), gameId, msg, "2", "0", "0", "9", "1")
                            .subscribe(baseResponse -> {
                                Toast.makeText(getContext().getApplicationContext(), baseResponse.msg, Toast.LENGTH_SHORT).show();
                                if (baseResponse.status == 1) {
                                    refreshData();
                                }
                            }, error -> {
                                Toast.makeText(getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            });
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    public void scrollLocation(int distanceY) {
        // Any exception from scrolling is printed and ignored.
        try {
            commentListView.smoothScrollBy(0, distanceY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // Cancels after dismissing, then drops the reference so the next open starts fresh.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Log.d("CY", "onLoadMoreRequested:");
        loadData();
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    private void loadData() {
        // Signed over the same values sent in the request below, apart from pageSize.
        String sign = EncryptionUtils.addSign("uid=" + SpUtil.getUserId(),
                "channel=" + AppConfigModle.getInstance().getChannelID(),
                "comment_type=2",
                "dynamics_id=" + gameId,
                "type=2",
                "system=1",
                "page=" + page);
        userService.gameInfo_comment_list(SpUtil.getUserId(),
                AppConfigModle.getInstance().getChannelID(),
                "2",
                gameId,
                "2",
                "1",
                page + "",
                pageSize + "",
                sign)
                .subscribe(bean -> {
                    // Page 1 replaces the list and gives it to the adapter; later pages are
                    // appended to that same list object.
                    if (page == 1) {
                        gameComments = bean.list;
                        commentAdapter.setNewData(gameComments);
                    } else if (page > 1) {
                        gameComments.addAll(bean.list);
                    }
                    if (gameComments.size() > 0) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    // A short page ends load-more: 12 items means no next page. A full page of 50
                    // moves page on, so the next request fetches the following page.
                    if (bean.list.size() < pageSize) {
                        commentAdapter.loadMoreEnd();
                    } else {
                        page++;
                        commentAdapter.loadMoreComplete();
                    }
                    // Posting to the main looper runs the count text and listener on the UI
                    // thread, whatever thread delivers the result.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        tvCommentCount.setText("共" + bean.count + "条评论");
                        if (mCountChangeListener != null) {
                            mCountChangeListener.onCountChange(gameId, bean.count);
                        }
                    });
                }, error -> {
                    error.printStackTrace();
                    // page is left unchanged, so a retry requests the same page again.
                    commentAdapter.loadMoreFail();
                });
    }

    /**
     * Reports the game id and the server's comment count after each successful load.
     */
    public interface CommentCountChange {
        void onCountChange(String gameId, String count);
    }
}
