/*
 * Binds a phone number to the account. The code button hands the number field and countdown view
 * to RegisterActivity.sendCode. Commit checks that both fields are filled, sends user ID, number
 * and code to bind_mobile, and on status 1 saves the number in SpUtil and closes. Otherwise the
 * server's message is shown and the page stays open.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
 * Binds a phone number to the account with an SMS code.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.timecode)
    TextView timecode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_phone);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @OnClick({R.id.timecode, R.id.commit, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timecode:
                // Type "3" is the bind-phone code ("1" register, "2" password reset).
                RegisterActivity.sendCode(this, phonenumber, timecode, "3");
                break;
            case R.id.commit:
                bind();
                break;
            case R.id.back:
                backPage();
                break;
            default:
                break;
        }
    }

    private void bind() {
        // Both inputs are trimmed, so input of only spaces counts as empty.
        String mobile = phonenumber.getText().toString().trim();
        String code = verificationcode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            // The number is checked first. If both are empty, "请输入手机号" is shown; "请输入验证码" appears
            // only when just the code is missing.
            Toast.makeText(this, TextUtils.isEmpty(mobile) ? "请输入手机号" : "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request goes out under the stored user ID.
        userService.bind_mobile(SpUtil.getUserId(), mobile, code).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse r) {
                // The server's message is shown whatever the status.
                Toast.makeText(BindPhoneActivity.this, r.msg, Toast.LENGTH_SHORT).show();
                if (r.status == 1) {
                    // Saves the trimmed number that was sent, not the raw field text.
                    SpUtil.setPhone(mobile);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shown for network or parse failures, not for a refusal from the server.
                Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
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
