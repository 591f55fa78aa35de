/*
 * A popup share sheet. The constructor inflates the layout and configures the window, then
 * initActions builds one PlatformAction per ShareSDK platform plus a final copy-link entry and
 * shows them in a five-column grid. Click handlers read shareName and shareVideo when tapped, so
 * setData must run before the user taps an item. Tapping a platform sends a webpage share and
 * dismisses the popup. Tapping copy-link puts shareVideo on the clipboard. Share results return
 * through a listener on each Platform that shows a toast on the UI thread.
 */
package com.elrobex.box.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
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

public class InvestPopup extends PopupWindow {

    RecyclerView rvShareActions;
    String shareVideo;
    String shareName;


    /**
     * Stores the title and URL that the click handlers read at tap time, so a later call changes
     * what the next tap shares.
     */
    public void setData(String shareName, String shareVideo) {
        this.shareName=shareName;
        this.shareVideo=shareVideo;
    }

    /**
     * One grid cell; a null platform marks an entry handled without ShareSDK.
     */
    public static class PlatformAction {
        Platform platform;
        String label;
        int drawResource;
    }

    private ArrayList<PlatformAction> sharePlatforms = new ArrayList<>();
    private View view;

    private Activity mActivity;

    public InvestPopup(Activity activity) {
        super(activity);
        this.mActivity = activity;
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_invest_friend, null);
        rvShareActions = view.findViewById(R.id.popshare_rv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.pop_comment_anim);
        setOutsideTouchable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        // Must come after rvShareActions is looked up and mActivity is set, since initActions uses
        // both.
        initActions();
    }
    private void initActions() {
        Platform[] plats = ShareSDK.getPlatformList();


        // Platforms with none of the four names are still added, with no label or icon set.
        for(int i=0;i < plats.length;i++) {
            Platform plat = plats[i];
            String platName = plat.getName();
            PlatformAction target = new PlatformAction();
            target.platform = plat;
            if (plat.getName().equals("Wechat")) {
                target.drawResource = R.mipmap.ic_share_wechat_normal;
                target.label = "微信好友";
            } else if(platName.equals("WechatMoments")) {
                target.drawResource = R.mipmap.ic_share_wechat_friend_normal;
                target.label = "朋友圈";
            }else if (platName.equals("QQ")){
                target.drawResource = R.mipmap.ic_share_qq_normal;
                target.label = "QQ好友";
            }else if(platName.equals("QZone")){
                target.drawResource = R.mipmap.ic_share_qzone_normal;
                target.label = "QQ空间";
            }

            sharePlatforms.add(target);
        }

        // Appended after the loop so copy-link is always the last cell; its null platform sends it
        // to the clipboard branch when bound.
        PlatformAction target = new PlatformAction();
        target.label = "复制链接";
        target.platform=null;
        target.drawResource = R.mipmap.ic_share_link_normal;
        sharePlatforms.add(target);
        // Five columns, so four platforms plus copy-link fill exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
        rvShareActions.setLayoutManager(layoutManager);
        rvShareActions.setAdapter(new RecyclerView.Adapter<IconHolder>() {
            @Override
            public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IconHolder(LayoutInflater.from(mActivity).inflate(R.layout.pop_share_action_item, parent, false));
            }

            @Override
            public void onBindViewHolder(IconHolder holder, int position) {
                PlatformAction plat = sharePlatforms.get(position);
                holder.imageView.setImageResource(plat.drawResource);
                holder.textView.setText(plat.label);
                // Decoded again on every bind; the click lambda captures this bitmap as the share
                // image.
                Bitmap enableLogo = BitmapFactory.decodeResource(
                        mActivity.getResources(), R.mipmap.sha, null);
                if(plat.platform != null) {
                    // shareName and shareVideo are read when the item is clicked, not when it is
                    // bound.
                    holder.itemView.setOnClickListener(v -> {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(shareName);
                        sp.setImageData(enableLogo);
                        sp.setText("我分享的游戏:"+shareName);
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setUrl(shareVideo);
                        plat.platform.share(sp);
                        dismiss();
                        Log.d("CY", "onBindViewHolder: share");
                    });
                    // Set on the shared Platform object each time the cell binds, replacing the
                    // previous listener with an equivalent one.
                    plat.platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int actionCode, HashMap<String, Object> result) {
                            // Posted through runOnUiThread so the toast is shown from the UI
                            // thread, whichever thread delivers the callback.
                            mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"分享成功",Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void onError(Platform platform, int actionCode, Throwable throwable) {
                            throwable.printStackTrace();
                            // The QZone check below names its exception class in full because the
                            // import refers to the QQ class with the same simple name.
                            if(throwable instanceof WechatClientNotExistException) {
                                mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"分享失败,微信未安装",Toast.LENGTH_SHORT).show());
                            }else if(throwable instanceof QQClientNotExistException){
                                mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"分享失败,QQ未安装",Toast.LENGTH_SHORT).show());
                            }else if(throwable instanceof cn.sharesdk.tencent.qzone.QQClientNotExistException){
                                mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"分享失败,QQ未安装",Toast.LENGTH_SHORT).show());
                            }else {
                                mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"分享失败",Toast.LENGTH_SHORT).show());
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int actionCode) {
                            mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"已取消分享",Toast.LENGTH_SHORT).show());
                        }
                    });
                }else {
                    // Copy-link is matched by its label text, so this literal must equal the label
                    // set in initActions.
                    if(plat.label.equals("复制链接")) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyStringToSystem(shareVideo);
                                // The click already runs on the UI thread, so runOnUiThread runs
                                // the toast straight away.
                                mActivity.runOnUiThread(()-> Toast.makeText(mActivity,"链接已复制",Toast.LENGTH_SHORT).show());
                                dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public int getItemCount() {
                // Counts the platform entries plus the single copy-link entry.
                return sharePlatforms.size();
            }
        });

    }

    /**
     * ButterKnife.bind fills imageView and textView through the generated
     * InvestPopup$IconHolder_ViewBinding.
     */
    public static class IconHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_plat_icon)
        ImageView imageView;
        @BindView(R.id.share_plat_name)
        TextView textView;
        public IconHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Puts the string on the system clipboard as plain text labelled "uri"; the result is true
     * whether or not the copy worked.
     */
    public boolean copyStringToSystem(String string) {
        ClipboardManager manager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);//得到系统管理的剪贴板
        ClipData clip = ClipData.newPlainText("uri", string);//创建剪贴内容

        manager.setPrimaryClip(clip);//存放系统剪贴板里面去

        return true;
    }
}
