/*
 * Shows a full-width share sheet as a grid of tiles, one per ShareSDK platform plus a final
 * copy-link tile. Callers pass the share name, video URL and optional image URL through setData.
 * Those fields are read only when a tile is clicked, so they can be set after construction but
 * must be set before a tap. A platform tile builds web-page share parameters and hands them to
 * that platform, and its listener reports success, cancel or failure as a toast. The copy-link
 * tile puts the video URL on the clipboard. Both kinds of tile dismiss the popup.
 */
package com.elrobex.box.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.elrobex.box.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareVideoPopup extends PopupWindow {

    private View view;
    /**
     * The click handlers read these fields when a tile is tapped. logurl stays null unless the
     * three-argument setData is called.
     */
    String shareName,shareVideo,logurl;
    private Activity mActivity;
    /**
     * The list order is the grid order: ShareSDK's platform order first, then copy-link last, so
     * an adapter position indexes this list directly.
     */
    private ArrayList<PlatformAction> sharePlatforms = new ArrayList<>();
    RecyclerView rvShareActions;

    public ShareVideoPopup(Activity context) {
        super(context);
        mActivity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载布局
        view = inflater.inflate(R.layout.pop_share_video, null);
        rvShareActions = view.findViewById(R.id.popshare_rv);
        // 设置View
        setContentView(view);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点
        setFocusable(false);
        setAnimationStyle(R.style.pop_comment_anim);

        setOutsideTouchable(true);// 设置为true点击popwindow以外区域会隐藏
        // 设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // This call runs last because it needs mActivity and rvShareActions, which are both set
        // above.
        initActions();
    }

    /**
     * This overload leaves logurl untouched, so an image URL from an earlier three-argument call
     * is kept.
     */
    public void setData(String shareName, String shareVideo) {
        this.shareName = shareName;
        this.shareVideo = shareVideo;
    }

    public void setData(String shareName, String shareVideo, String logurl) {
        this.logurl = logurl;
        this.shareName = shareName;
        this.shareVideo = shareVideo;
    }

    private void initActions() {
        Platform[] platformList = ShareSDK.getPlatformList();
        for (int i = 0; i < platformList.length; i++) {

            Platform platform = platformList[i];
            String name = platform.getName();
            PlatformAction action = new PlatformAction();
            action.platform = platform;

            // The name is matched exactly, so a platform is styled only if its name is one of
            // these four strings.
            if (platform.getName().equals("Wechat")) {
                action.drawResource = R.mipmap.ic_share_wechat_normal;
                action.label = "微信好友";
            } else if (name.equals("WechatMoments")) {
                action.drawResource = R.mipmap.ic_share_wechat_friend_normal;
                action.label = "朋友圈";
            } else if (name.equals("QQ")) {
                action.drawResource = R.mipmap.ic_share_qq_normal;
                action.label = "QQ好友";
            } else if (name.equals("QZone")) {
                action.drawResource = R.mipmap.ic_share_qzone_normal;
                action.label = "QQ空间";
            }
            // Every platform is added, whether or not its name matched. One that matched none of
            // the four keeps drawResource 0 and a null label.
            sharePlatforms.add(action);

        }

        // The null platform is what onBindViewHolder uses to tell this tile apart from the real
        // platforms.
        PlatformAction defaultAction = new PlatformAction();
        defaultAction.label = "复制链接";
        defaultAction.platform = null;
        defaultAction.drawResource = R.mipmap.ic_share_link_normal;
        sharePlatforms.add(defaultAction);
        // The grid has five columns. For example, four platforms plus copy-link fill exactly one
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        rvShareActions.setLayoutManager(gridLayoutManager);
        rvShareActions.setAdapter(new RecyclerView.Adapter<IconHolder>() {

            @Override
            public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // The item is inflated against the parent for its layout params but is not
                // attached, because RecyclerView attaches it itself.
                return new IconHolder(LayoutInflater.from(mActivity).inflate(R.layout.pop_share_action_item,parent,false));
            }

            @Override
            public void onBindViewHolder(IconHolder holder, int position) {
                PlatformAction action = sharePlatforms.get(position);
                holder.imageView.setImageResource(action.drawResource);
                holder.textView.setText(action.label);
                // A non-null platform means a share tile. A null platform falls through to the
                // copy-link branch.
                if (action.platform != null) {
                    //分享内容
                    holder.itemView.setOnClickListener(view -> {
                        // The params are built inside the click handler, so they use whatever
                        // setData stored last, not the values present at bind time.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(shareName);
                        sp.setTitleUrl(shareVideo);//点击分享内容跳转到第三方的超链接的路径
                        sp.setText("我分享的游戏:" + shareName);//分享内容文字
                        sp.setVideoUri(Uri.parse(shareVideo));//分享内容
                        sp.setImageUrl(logurl);//分享内容图片路径
                        sp.setUrl(shareVideo);//点击分享内容跳转到第三方的超链接的路径
                        // The title, text, image and URL together make up the link card.
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        // share only starts the request. The popup closes right away, and the
                        // outcome arrives later through the listener registered below.
                        action.platform.share(sp);
                        dismiss();
                        Log.d("CY", "onBindViewHolder: share");
                    });
                    // The listener is attached to the platform object on each bind of this
                    // position, not on each click.
                    action.platform.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int actionCode, Throwable throwable) {
                            // Each toast goes through runOnUiThread, so it shows on the main
                            // thread whichever thread delivers the callback.
                            throwable.printStackTrace();
                            if (throwable instanceof WechatClientNotExistException) {
                                mActivity.runOnUiThread(() -> {
                                    Toast.makeText(mActivity, "分享失败,微信未安装", Toast.LENGTH_SHORT).show();
                                });
                            } else if (throwable instanceof QQClientNotExistException) {
                                mActivity.runOnUiThread(() -> {
                                    Toast.makeText(mActivity, "分享失败,QQ未安装", Toast.LENGTH_SHORT).show();
                                });
                            } else if (throwable instanceof cn.sharesdk.tencent.qzone.QQClientNotExistException) {
                                mActivity.runOnUiThread(() -> {
                                    Toast.makeText(mActivity, "分享失败,QQ未安装", Toast.LENGTH_SHORT).show();
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
                                });
                            }

                        }

                        @Override
                        public void onComplete(Platform platform, int actionCode, HashMap<String, Object> result) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int actionCode) {
                            mActivity.runOnUiThread(() -> {
                                Toast.makeText(mActivity, "已取消分享", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                } else {
                    // Among the null-platform entries, only the one labelled 复制链接 gets a click
                    // handler.
                    if (action.label.equals("复制链接")) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The same video URL that share tiles send as the link is what
                                // gets copied here.
                                copyStringToSystem(shareVideo);
                                mActivity.runOnUiThread(() -> {
                                    Toast.makeText(mActivity, "链接已复制", Toast.LENGTH_SHORT).show();
                                });
                                dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public int getItemCount() {
                // The count includes the copy-link entry, so the grid shows at least one tile even
                // when ShareSDK returns no platforms.
                return sharePlatforms.size();
            }

        });
    }

    /**
     * 拷贝string到系统剪贴板
     */
    public boolean copyStringToSystem(String string) {
        // The text is stored as a plain-text clip labelled "uri". In the code shown, the result is
        // true on every call.
        ClipboardManager manager = (ClipboardManager) mActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("uri", string);
        manager.setPrimaryClip(clip);
        return true;
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_plat_icon)
        ImageView imageView;

        @BindView(R.id.share_plat_name)
        TextView textView;

        public IconHolder(View itemView) {
            super(itemView);
            // This call fills imageView and textView from the ids in the annotations above.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one grid tile: its label, its icon resource, and its platform, which is null for the
     * copy-link tile.
     */
    public static class PlatformAction {
        String label;
        Platform platform;
        int drawResource;
    }
}
