/*
 * Feeds a paged list of short game videos, one VideoBean per page, and controls which page's
 * player runs. onBindViewHolder fills each item from its bean and wires the like, comment and
 * share taps. The page-change callback onPageSelected wraps the shown item's view in a fresh
 * VideoHolder, loads that bean's url and keeps it in mCurrentHolder. stopVideo, resumeVideo and
 * comment-count updates from the shared CommentPopUp all act on that current holder. Like taps and
 * comment updates change the beans in place, so the list passed in is shared state that later
 * binds read back.
 */
package com.elrobex.box.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.VideoBean;
import com.elrobex.box.dialog.CommentPopUp;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.view.ShareVideoPopup;
import com.elrobex.box.ui.view.good.GoodView;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;
import com.elrobex.box.ui.view.video.VideoPlayAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.simple.eventbus.EventBus;

public class VideoPagerAdapter extends VideoPlayAdapter<VideoPagerAdapter.VideoHolder> implements CommentPopUp.CommentCountChange {

    private Activity mContext;
    /**
     * Held by reference. Positions in it must match adapter positions, and the like and comment
     * handlers write their changes into its beans.
     */
    private List<VideoBean> mVideoBeans;
    private static final String TAG = "VideoPagerAdapter";
    /**
     * Holder built by onPageSelected for the page on screen, not the one the RecyclerView bound.
     * It is null until the first page is selected.
     */
    private VideoHolder mCurrentHolder;
    /**
     * Position of the page last selected. Only a change of position releases the previous player.
     */
    private int currentPosition  = 0;
    private CommentPopUp mCommentPop;
    private GoodView mGoodView;
    private ShareVideoPopup mSharePop;

    public VideoPagerAdapter(Activity context, List<VideoBean> videoBeans) {
        mContext = context;
        mVideoBeans = videoBeans;
        // Registers the adapter with the default EventBus. The comment popup, like animation and
        // share popup are created once here and shared by all items, so each tap loads new data
        // into the same instance.
        EventBus.getDefault().register(this);
        mCommentPop = new CommentPopUp(mContext,R.style.dialog);
        mCommentPop.setCommentCountChange(this);
        mGoodView = new GoodView(mContext);
        mSharePop = new ShareVideoPopup(context);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_video_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoBean videoBean = mVideoBeans.get(position);
        // Both logo views show the same image, and logoUrl is a path joined to the API base URL.
        Glide.with(mContext).load(HttpApi.BASE_URL + videoBean.logoUrl).into(holder.gameLogo);
        Glide.with(mContext).load(HttpApi.BASE_URL + videoBean.logoUrl).into(holder.gameLogo2);
        holder.gameId = videoBean.id;
        holder.h5url = videoBean.h5_url;
        holder.platform = videoBean.platform;
        holder.txt_gameName.setText(videoBean.gamename);
        // Counts are concatenated into strings so that setText gets text; a bare int would be read
        // as a resource id.
        holder.txt_commentCount.setText(videoBean.commentCount + "");
        holder.txt_score.setText(videoBean.startText + "");
        holder.txt_likeCount.setText(videoBean.likeCount + "");

        // Splits on either an ASCII comma or a full-width comma, so "搞笑,益智，休闲" gives three tags.
        // The first empty piece stops the loop. Only the first three tags are shown; all three are
        // hidden first, so a recycled item keeps no tag from an earlier bind.
        String[] tags = videoBean.tags.split(",|，");
        holder.txt_tag1.setVisibility(View.GONE);
        holder.txt_tag2.setVisibility(View.GONE);
        holder.txt_tag3.setVisibility(View.GONE);
        // For example "a,,b" splits into "a", "", "b": tag1 shows "a" and the loop stops at the
        // empty piece, so "b" is never shown. tags must not be null, or split throws.
        for (int i=0;i<tags.length;i++){
            String tagStr = tags[i];
            if (TextUtils.isEmpty(tagStr)){
                break;
            }
            //'标签 1-3 个，以逗号分隔（例如：搞笑,益智,休闲）
            if (i==0){
                holder.txt_tag1.setText(tagStr);
                holder.txt_tag1.setVisibility(View.VISIBLE);
            }else if (i==1){
                holder.txt_tag2.setText(tagStr);
                holder.txt_tag2.setVisibility(View.VISIBLE);
            }else if (i==2){
                holder.txt_tag3.setText(tagStr);
                holder.txt_tag3.setVisibility(View.VISIBLE);
            }
        }

        Log.d("CY", "onBindViewHolder: position->" + position + "holder:" + holder.hashCode());

        // isLike 1 means liked. Any other value shows the normal icon, and the tap handler below
        // uses 2 for not liked.
        if (videoBean.isLike == 1) {
            holder.heartView.setBackgroundResource(R.drawable.ic_like_pressed);
        } else
            holder.heartView.setBackgroundResource(R.drawable.ic_like_normal);


        // Listeners are replaced on every bind and capture this bind's bean and holder, so a
        // recycled view acts on its newest item only.
        holder.commentIcon.setOnClickListener(v->{
            mCommentPop.initData(videoBean.id);
            mCommentPop.show();
        });
        // Platform "3" marks a game opened as a web page, and the holder's detail click handler
        // routes the same way.
        if (!TextUtils.isEmpty(videoBean.platform) && videoBean.platform.equals("3")){
            holder.forwardDetail.setText("开始游戏");
        }else {
            holder.forwardDetail.setText("详情");
        }

        holder.heartView.setOnClickListener(v -> {
            String uid = SpUtil.getUserId();
            Log.d("CY", "onBindViewHolder: uid:" + uid);
            // An empty user id or "0" counts as logged out and opens the login screen without
            // changing the like.
            if (TextUtils.isEmpty(uid) || uid.equals("0")) {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(loginIntent);
            } else {
                // The icon and isLike are flipped before the request is sent. A failed request
                // shows a toast and flips them back.
                if (videoBean.isLike == 1) {
                    holder.heartView.setBackgroundResource(R.drawable.ic_like_normal);
                    videoBean.isLike = 2;
                } else {
                    holder.heartView.setBackgroundResource(R.drawable.ic_like_pressed);
                    mGoodView.setImage(R.drawable.ic_like_pressed);
                    mGoodView.show(holder.heartView);
                    videoBean.isLike = 1;
                }

                UserService service = new UserService();
                // The type sent is the new state, so a like sends "1" and an unlike sends "2".
                String type = "" + videoBean.isLike;
                service.videoLike(SpUtil.getUserId(), videoBean.id, type).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Status 0 is success. For example, from isLike 2 and likeCount 5, a tap
                        // sets isLike to 1 and sends "1"; on success the count becomes 6.
                        if (response.status == 0) {
                            if (videoBean.isLike == 1) {
                                videoBean.likeCount++;
                                holder.txt_likeCount.setText(videoBean.likeCount + "");
                            } else {
                                // The count is never lowered below zero.
                                if (videoBean.likeCount != 0) {
                                    videoBean.likeCount--;
                                    holder.txt_likeCount.setText(videoBean.likeCount+"");
                                }
                            }
                        } else {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                            // The count changes only on success, so here only isLike and the icon
                            // are undone.
                            videoBean.isLike = videoBean.isLike == 1 ? 2 : 1;
                            holder.heartView.setBackgroundResource(videoBean.isLike == 1 ? R.drawable.ic_like_pressed : R.drawable.ic_like_normal);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        // A failed call, such as one with no network, undoes the flip the same
                        // way.
                        videoBean.isLike = videoBean.isLike == 1 ? 2 : 1;
                        holder.heartView.setBackgroundResource(videoBean.isLike == 1 ? R.drawable.ic_like_pressed : R.drawable.ic_like_normal);
                    }
                });
            }
        });

        holder.shareView.setOnClickListener(v->{
            // The share popup gets this item's game name, video url and full logo url.
            mSharePop.setData(videoBean.gamename,videoBean.url,HttpApi.BASE_URL + videoBean.logoUrl);
            mSharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        });

    }

    @Override
    public void onPageSelected(int itemPosition, View itemView) {
        Log.d("CY", "onPageSelected itemPosition->" + itemPosition);

        // Reselecting the same position keeps the old player, yet a new holder is still built and
        // set up below.
        if (itemPosition != currentPosition) {
            if (mCurrentHolder != null) {
                Log.d("CY", "onPageSelected mCurrentHolder != null");
                mCurrentHolder.release();
            }
        }
        VideoBean videoBean = mVideoBeans.get(itemPosition);
        currentPosition = itemPosition;
        // Building a holder binds the views again. The thumb check in the constructor makes it
        // return early, so no second detail listener is added, and only gameId is set on this
        // holder.
        mCurrentHolder = new VideoHolder(itemView);
        mCurrentHolder.gameId = videoBean.id;
        mCurrentHolder.init(videoBean.url);
        // Playback starts only while the main activity's tabPosition is 2. The cast requires the
        // adapter's activity to be a MainActivity, or it throws ClassCastException. Otherwise the
        // player is set up and left for resumeVideo.
        if ( ((MainActivity)mContext).tabPosition == 2){
            Log.d("CY", "onPageSelected player");

            mCurrentHolder.start();
        }
    }

    @Override
    public int getItemCount() {
        return mVideoBeans.size();
    }


    /**
     * Wraps one item view. The same view may be wrapped twice: once by onCreateViewHolder and
     * again by onPageSelected.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_item)
        ShortVideoPalyer videoView;
        /**
         * Thumbnail image of the player. It is created once per view and kept on the player, which
         * marks that view as already set up.
         */
        ImageView thumb;
        @BindView(R.id.video_game_logo)
        ImageView gameLogo;
        @BindView(R.id.game_video_logo)
        ImageView gameLogo2;

        @BindView(R.id.video_game_comment)
        View commentIcon;
        @BindView(R.id.video_game_heart)
        View heartView;
        @BindView(R.id.video_game_share)
        View shareView;
        @BindView(R.id.game_detail_tv_view)
        TextView forwardDetail;
        @BindView(R.id.game_tv_game_name)
        TextView txt_gameName;
        @BindView(R.id.video_game_comment_count)
        TextView txt_commentCount;
        @BindView(R.id.video_game_tag_1)
        TextView txt_tag1;
        @BindView(R.id.video_game_tag_2)
        TextView txt_tag2;
        @BindView(R.id.video_game_tag_3)
        TextView txt_tag3;
        @BindView(R.id.game_video_tv_start_value)
        TextView txt_score;
        @BindView(R.id.video_txt_like_count)
        TextView txt_likeCount;

        /**
         * Item data read by the detail tap. onBindViewHolder sets all three, while onPageSelected
         * sets gameId only.
         */
        public String gameId;
        public String h5url;
        public String platform;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The player's back and fullscreen buttons are hidden for the feed.
            videoView.getBackButton().setVisibility(View.GONE);
            videoView.getFullscreenButton().setVisibility(View.GONE);

            if (videoView.getThumbImageView() == null) {
                thumb = new ImageView(mContext);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoView.setThumbImageView(thumb);
            } else {
                // The view was already set up by an earlier holder, which also set the click listener
                thumb = (ImageView) videoView.getThumbImageView();
                return;
            }

            // This listener belongs to the first holder made for the view. It reads that holder's
            // fields, which onBindViewHolder keeps current.
            forwardDetail.setOnClickListener(view -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)){
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(platform) && platform.equals("3")) {
                    //跳转h5
                    if (!TextUtils.isEmpty(h5url)) {
                        String url = h5url;
                        // The channel id goes in as a new query or an extra parameter: page
                        // becomes page?channel=ID, and page?a=1 becomes page?a=1&channel=ID.
                        if (url.contains("?")) {
                            url += "&channel=" + AppConfigModle.getInstance().getChannelID();
                        } else {
                            url += "?channel=" + AppConfigModle.getInstance().getChannelID();
                        }
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", url));
                    }
                } else {
                    // Any platform other than "3", including none, opens the game detail screen by
                    // game id.
                    Intent intent = new Intent(mContext, GameInfoActivity.class);
                    intent.putExtra("gameid", gameId);
                    mContext.startActivity(intent);
                }

            });
        }

        public void release() {
            videoView.release();
        }

        public void init(String url) {
            // The player gets the url and an empty title, and is set to loop.
            videoView.setUp(url, true, "");
            videoView.setLooping(true);
        }
        public void start(){
            videoView.startPlayLogic();
        }
    }

    /**
     * Releases the current player but keeps mCurrentHolder, so resumeVideo can start it again.
     */
    public void stopVideo() {
        if (mCurrentHolder != null) {
            Log.d("CY", "stopVideo: mCurrentHolder hashcode=" + mCurrentHolder.hashCode());
            mCurrentHolder.release();
        }
    }

    public void resumeVideo() {
        Log.d("CY", "resumeVideo mCurrentHolder==null--> " + (mCurrentHolder == null));
        if (mCurrentHolder != null) {
            Log.d("CY", "resumeVideo: mCurrentHolder hashcode=" + mCurrentHolder.hashCode());
            // Returns if the player is already in a playing state, so start is not called twice.
            if (mCurrentHolder.videoView.isInPlayingState()){
                Log.d("CY", "on resumeVideo:isInPlayingState ");
                return;
            }
            Log.d("CY", "on resumeVideo: ");
            mCurrentHolder.start();
        }
    }

    @Override
    public void onCountChange(String gameId,String count) {
        // The label is updated only when the current page shows that game. Beans for other pages
        // get the value and show it on their next bind.
        if (mCurrentHolder!= null && mCurrentHolder.gameId.equals(gameId)
                ){
            mCurrentHolder.txt_commentCount.setText(count + "");
        }

        // count must be a decimal integer string, or parseInt throws NumberFormatException.
        for (VideoBean videoBean : mVideoBeans) {
            // Every entry with the same id takes the reported count.
            if (videoBean.id.equals(gameId))
                videoBean.commentCount = Integer.parseInt(count);
        }


    }
}
