/*
 * Checks and sends a password change. onClick reads the old password and the new one twice, stops
 * at the first failed check with a toast, and calls userService.modify_password with the stored
 * user id only when every check passes. ChangePasswordActivity_ViewBinding sets the fields and
 * routes both the commit and back clicks here.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

/**
 * Changes the password: the old one, then the new one typed twice.
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * The three fields are set by the view binding and set to null again by its unbind, so they
     * can be used only between those two calls.
     */
    @BindView(R.id.oldpassword)
    EditText oldpassword;
    @BindView(R.id.newpassword)
    EditText newpassword;
    @BindView(R.id.newpassword1)
    EditText newpassword1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_change_password);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @OnClick({R.id.commit, R.id.back})
    @Override
    public void onClick(View v) {
        // Back is tested first. The only other bound click is commit, so everything else falls
        // through to the submit path.
        if (v.getId() == R.id.back) {
            backPage();
            return;
        }
        // Trimming makes a whitespace-only entry count as empty and drops outer spaces, so "abc "
        // and "abc" are the same password.
        String old = oldpassword.getText().toString().trim();
        String pw = newpassword.getText().toString().trim();
        String pw1 = newpassword1.getText().toString().trim();
        // The checks run in order and the first failure sets tip. For example, an empty old
        // password shows its prompt even when the new entries also differ. A null tip means every
        // check passed.
        String tip = null;
        if (TextUtils.isEmpty(old)) {
            tip = "请输入原密码";
        } else if (TextUtils.isEmpty(pw)) {
            tip = "请输入新密码";
        } else if (TextUtils.isEmpty(pw1)) {
            tip = "请再次输入新密码";
        } else if (!pw.equals(pw1)) {
            tip = "两次输入的密码不一致";
        }
        if (tip != null) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first new entry is sent; the second entry serves only the equality check.
        userService.modify_password(SpUtil.getUserId(), old, pw).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse r) {
                // Status 1 is success for these account calls; the server message is shown either way.
                Toast.makeText(ChangePasswordActivity.this, r.msg, Toast.LENGTH_SHORT).show();
                // Any other status keeps the screen open with the entries intact, so the user can
                // correct them and commit again.
                if (r.status == 1) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed call shows a fixed message and keeps the screen open.
                Toast.makeText(ChangePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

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
}
