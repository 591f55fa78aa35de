/*
 * Shows a game's comments through BaseQuickAdapter, filling each row with avatar, nickname, text,
 * time and a like count, and handling likes. Tapping the like area sends the user to LoginActivity
 * when no user id is stored. Otherwise it flips the item's like_type and icon at once, signs the
 * request with EncryptionUtils and calls UserService to like or cancel. The request's result then
 * either adjusts the stored count or restores the earlier state. Row views come from
 * CommentViewHolder, whose fields ButterKnife fills.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrobex.box.R;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameInfoCommentBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.TimeHelp;
import com.elrobex.box.ui.view.good.GoodView;

import java.util.List;

public class CommentItemAdapter extends BaseQuickAdapter<GameInfoCommentBean.ListBean, CommentItemAdapter.CommentViewHolder> {

    private Context mContext;
    private final static String TAG = CommentItemAdapter.class.getSimpleName();
    /**
     * One GoodView serves every row; it is built with the adapter's context and shown over the
     * like icon each time a like is added.
     */
    private GoodView mGoodView;

    public CommentItemAdapter(Context context, List<GameInfoCommentBean.ListBean> list) {
        super(R.layout.recycler_comment_item, list);
        this.mContext = context;
        mGoodView = new GoodView(mContext);
    }

    @Override
    protected void convert(CommentViewHolder holder, GameInfoCommentBean.ListBean item) {
        // convert runs on each bind, so every view, including the like listener that captures this
        // holder and item, is reset from the current item.
        Glide.with(mContext).load(item.uid_iconurl).into(holder.ivAvatar);
        holder.tvContent.setText(item.content);
        holder.tvNickname.setText(item.uid_nickname);
        holder.tvLikeCount.setText(item.likes + "");
        // create_time must be a numeric string or parseLong throws; it is multiplied by 1000
        // before formatting, so 1500 becomes 1500000.
        holder.tvTime.setText(TimeHelp.format(Long.parseLong(item.create_time) * 1000));
        // like_type 1 is drawn as liked; any other value, such as 2, gets the grey icon.
        if (item.like_type == 1) {
            holder.ivLike.setBackgroundResource(R.drawable.ic_like_pressed);
        } else {
            holder.ivLike.setBackgroundResource(R.drawable.ic_like_gary);
        }
        holder.likeView.setOnClickListener(v -> {
            String userId = SpUtil.getUserId();
            // A stored user id of "0" counts as logged out, just like an empty one.
            if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            // The icon and like_type flip before the request and are flipped back if it fails;
            // only the count waits for success.
            if (item.like_type == 1) {
                holder.ivLike.setBackgroundResource(R.drawable.ic_like_gary);
                item.like_type = 2;
            } else {
                holder.ivLike.setBackgroundResource(R.drawable.ic_like_pressed);
                mGoodView.setImage(R.drawable.ic_like_pressed);
                mGoodView.show(holder.ivLike);
                item.like_type = 1;
            }
            // The signature covers uid, channel, comment_id and type=1, and the same signature and
            // type value "1" go with both the like call and the cancel call.
            final String sign = EncryptionUtils.addSign(
                    "uid=" + userId,
                    "channel=" + AppConfigModle.getInstance().getChannelID(),
                    "comment_id=" + item.id,
                    "type=1"
            );
            // The branch reads like_type after the flip, so 1 here means this tap has just added a
            // like.
            if (item.like_type == 1) {
                new UserService().comment_like(
                        userId,
                        AppConfigModle.getInstance().getChannelID(),
                        item.id, "1", sign).subscribe(o -> {
                    // The count moves only on success, for example from 4 to 5.
                    item.likes++;
                    holder.tvLikeCount.setText(item.likes + "");
                }, throwable -> {
                    Log.d("CY", throwable.getMessage());
                    // On failure the icon and like_type return to not liked, undoing the flip; the
                    // count was never raised.
                    holder.ivLike.setBackgroundResource(R.drawable.ic_like_gary);
                    item.like_type = 2;
                });
            } else {
                new UserService().cancel_comment_like(
                        userId,
                        AppConfigModle.getInstance().getChannelID(),
                        item.id, "1", sign).subscribe(o -> {
                    // The zero check keeps the count from going below zero, so a cancel with a
                    // count of 0 leaves the text unchanged.
                    if (item.likes != 0) {
                        item.likes--;
                        holder.tvLikeCount.setText(item.likes + "");
                    }
                }, throwable -> {
                    Log.d("CY", throwable.getMessage());
                    holder.ivLike.setBackgroundResource(R.drawable.ic_like_pressed);
                    item.like_type = 1;
                });
            }
        });

    }

    /**
     * The fields are package-visible so the ViewBinding class can assign them; ButterKnife.bind in
     * the constructor fills them once per inflated row.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.comment_iv_like)
        View ivLike;
        @BindView(R.id.comment_tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.comment_tv_nickname)
        TextView tvNickname;
        @BindView(R.id.comment_tv_content)
        TextView tvContent;
        @BindView(R.id.comment_tv_time)
        TextView tvTime;
        @BindView(R.id.ll_like)
        View likeView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
