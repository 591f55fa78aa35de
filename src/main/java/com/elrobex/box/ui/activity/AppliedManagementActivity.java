/*
 * Runs the profile page. show() fills the avatar, name and signature from a MyInfoBean, or from
 * the SpUtil session when there is none. Clicks open the image picker, the edit page, the settings
 * page or logout. A picked image is copied to a cache file and uploaded; on success the stored
 * avatar address is replaced and the local picture is shown. Every updateView calls
 * user_center_box again and sends the answer back through show().
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.ImageBean;
import com.elrobex.box.bean.MyInfoBean;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Profile and settings: avatar upload, nickname and signature editing (Edite_Info_Activity),
 * the settings screen and logout. The optional extra "infoBean" (MyInfoBean) fills the profile
 * first, else the stored session values; each resume reloads it from user_center_box.
 */
public class AppliedManagementActivity extends BaseActivity {

    /**
     * This request code ties the picker result in onActivityResult to the request made in onClick.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.handimage)
    CircleImageView handimage;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.qianming)
    TextView qianming;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applied_management);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        // When the extra is absent this passes null, so show() falls back to the session values.
        show((MyInfoBean) getIntent().getSerializableExtra("infoBean"));
    }

    /** Shows bean (the caller's or the server's), or the stored session values when it is null. */
    private void show(MyInfoBean bean) {
        // The nickname falls back to the username when empty. Example: with nick_name "" the
        // username is shown.
        String nick = bean != null ? bean.nick_name : SpUtil.getNick();
        username.setText(TextUtils.isEmpty(nick) ? SpUtil.getUserName() : nick);
        // With no bean or an empty autograph, the fixed placeholder signature is shown.
        qianming.setText(bean == null || TextUtils.isEmpty(bean.autograph) ? "这家伙很懒，什么都没有留下！" : bean.autograph);
        Glide.with(this).load(bean != null ? bean.icon_url : SpUtil.getHeaderUrl()).error(R.mipmap.errimage).into(handimage);
    }

    @OnClick({R.id.handimage, R.id.username, R.id.qianming, R.id.settinglayout, R.id.logout, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handimage:
                // Any app that returns image content can answer. Its result arrives in
                // onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.username:
                // Edite_Info_Activity gets type 1 from the name and type 2 from the signature.
                startActivity(new Intent(this, Edite_Info_Activity.class).putExtra("type", 1));
                break;
            case R.id.qianming:
                startActivity(new Intent(this, Edite_Info_Activity.class).putExtra("type", 2));
                break;
            case R.id.settinglayout:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.logout:
                // Empty values log out; the "login" event this posts resets MyFragment.
                LoginActivity.saveSession("", "", "", "", "", "");
                // The page closes after logout, so it never shows the cleared session.
                finish();
                break;
            case R.id.back:
                backPage();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the picked image into the cache (the upload takes a File) and uploads it as the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens if the pick was cancelled, belongs to another request, or carries no
        // Uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Each pick uses the same cache file name and overwrites the last one.
        File file = new File(getCacheDir(), "handimage");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The channel ID and stored user ID go with the file. Nothing is uploaded if the copy
        // failed.
        userService.uploadImage(file, AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId())
                .subscribe(new BlockingBaseObserver<ImageBean>() {
                    @Override
                    public void onNext(ImageBean b) {
                        Toast.makeText(AppliedManagementActivity.this, b.msg, Toast.LENGTH_SHORT).show();
                        // Status 1 is success; data then holds the new avatar's address.
                        if (b.status == 1) {
                            SpUtil.setHeaderUrl(String.valueOf(b.data));
                            // Shows the picked local Uri, so the new avatar appears without being
                            // fetched from the server.
                            Glide.with(AppliedManagementActivity.this).load(data.getData()).into(handimage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppliedManagementActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initData() {

    }

    /**
     * Reloads the profile on every resume, so an edited nickname or signature shows on return.
     */
    @Override
    public void updateView() {
        userService.user_center_box(SpUtil.getUserId(), AppConfigModle.getInstance().getChannelID())
                .subscribe(new BlockingBaseObserver<MyInfoBean>() {
                    @Override
                    public void onNext(MyInfoBean b) {
                        show(b);
                    }

                    // On failure the profile stays as it was last shown.
                    @Override
                    public void onError(Throwable e) {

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
}
