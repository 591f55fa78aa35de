/*
 * Registers a new account in one of two modes, switched by the registertype view. showMode swaps
 * which input groups and titles are visible, and sendCode requests an SMS code and starts a
 * countdown. register checks the fields of the current mode, signs the request and sends it
 * through userService. On success the returned account becomes the logged-in session via
 * LoginActivity.saveSession and the screen closes; on failure the error message is shown in a
 * toast.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.RegisterBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.http.TelephoneUtils;
import com.elrobex.box.ui.utils.CountDownTimerUtils;
import com.elrobex.box.ui.utils.EditextUtils;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

/**
 * Registration by phone number and SMS code, or by user name with the password typed twice.
 * A successful registration logs the new account in.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.registertype)
    TextView type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phoneregisterlayout)
    LinearLayout phoneLayout;
    @BindView(R.id.usernameregisterlayout)
    LinearLayout usernameLayout;
    @BindView(R.id.timecode)
    TextView timecode;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password1)
    EditText password1;
    @BindView(R.id.useragreement)
    TextView useragreement;
    @BindView(R.id.pawcheck)
    CheckBox pawcheck;
    @BindView(R.id.pawcheck1)
    CheckBox pawcheck1;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    /** True in phone mode, false in user-name mode. */
    private boolean phoneMode = true;

    /**
     * Sends an SMS code of the given type to the number in phone and starts the 60 s countdown on
     * timecode; an empty number only shows a toast. Shared with BindPhoneActivity.
     */
    public static void sendCode(BaseActivity a, EditText phone, TextView timecode, String type) {
        // Trimmed, so a number made only of spaces counts as empty and nothing is sent.
        String mobile = phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(a, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs for 60000 ms, ticking every 1000 ms, and starts before the request is sent,
        // whatever the request's outcome.
        new CountDownTimerUtils(timecode, 60000, 1000).start();
        // Only mobile and type are signed, though send_message also receives "0" as its third
        // argument.
        String sign = EncryptionUtils.addSign("mobile=" + mobile, "type=" + type);
        a.userService.send_message(mobile, type, "0", sign).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse r) {
                Toast.makeText(a, r.msg, Toast.LENGTH_SHORT).show();
            }

            // A failed send shows nothing, and the countdown keeps running.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        EditextUtils.hitOrShow(pawcheck, password);
        EditextUtils.hitOrShow(pawcheck1, password1);
        // Applies the starting phone mode before any click.
        showMode();
    }

    /** Shows the views of the current mode; the repeated password belongs to user-name mode. */
    private void showMode() {
        // Visibility for the views used only in user-name mode: GONE in phone mode, VISIBLE
        // otherwise.
        int user = phoneMode ? View.GONE : View.VISIBLE;
        phoneLayout.setVisibility(phoneMode ? View.VISIBLE : View.GONE);
        usernameLayout.setVisibility(user);
        password1.setVisibility(user);
        pawcheck1.setVisibility(user);
        title.setText(phoneMode ? "手机注册" : "用户名注册");
        // The type link names the other mode, the one a click switches to.
        type.setText(phoneMode ? "用户名注册" : "手机注册");
    }

    @OnClick({R.id.registertype, R.id.timecode, R.id.commit, R.id.useragreement, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registertype:
                // Typed values survive the switch; register reads only the fields of the current
                // mode.
                phoneMode = !phoneMode;
                showMode();
                break;
            case R.id.timecode:
                sendCode(this, phonenumber, timecode, "1");
                break;
            case R.id.useragreement:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/user_agreement.html").putExtra("title", "用户协议"));
                break;
            case R.id.commit:
                register();
                break;
            case R.id.back:
                backPage();
                break;
            default:
                break;
        }
    }

    private void register() {
        // Fields of the inactive mode are sent as empty strings, so phone mode sends an empty
        // username and user-name mode an empty mobile and code.
        String mobile = phoneMode ? phonenumber.getText().toString().trim() : "";
        String code = phoneMode ? verificationcode.getText().toString().trim() : "";
        String name = phoneMode ? "" : username.getText().toString().trim();
        // Both modes share this password field. It is trimmed, so spaces at either end are not
        // part of the password.
        String pw = password.getText().toString().trim();
        String tip = null;
        // Checks run in this order and only the first failure is shown; e.g. in user-name mode
        // with a name, password "abc" and repeat "abd", the mismatch tip appears even if the
        // agreement is unchecked.
        if (phoneMode && TextUtils.isEmpty(mobile)) {
            tip = "请输入手机号";
        } else if (phoneMode && TextUtils.isEmpty(code)) {
            tip = "请输入验证码";
        } else if (!phoneMode && TextUtils.isEmpty(name)) {
            tip = "请输入用户名";
        } else if (TextUtils.isEmpty(pw)) {
            tip = "请输入密码";
        } else if (!phoneMode && !pw.equals(password1.getText().toString().trim())) {
            tip = "两次输入的密码不一致";
        } else if (!agreement.isChecked()) {
            tip = "请先阅读并同意用户协议";
        }
        // A failed check stops here, before anything is signed or sent.
        if (tip != null) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Channel and machine code are read once, so the signed values are the same ones that are
        // sent.
        String channel = AppConfigModle.getInstance().getChannelID();
        String machineCode = TelephoneUtils.getImei(this);
        // Signed in the order register takes its arguments; system "1" is Android, type "1" a game.
        String sign = EncryptionUtils.addSign("channel=" + channel, "system=1", "type=1",
                "maker=" + Build.BRAND, "mobile_model=" + Build.MODEL, "machine_code=" + machineCode,
                "system_version=" + Build.VERSION.RELEASE, "username=" + name, "password=" + pw,
                "mobile=" + mobile, "code=" + code);
        userService.register(channel, "1", "1", Build.BRAND, Build.MODEL, machineCode, Build.VERSION.RELEASE,
                name, pw, mobile, code, sign).subscribe(new BlockingBaseObserver<RegisterBean>() {
            @Override
            public void onNext(RegisterBean b) {
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                // A new account has not passed the real-name check.
                LoginActivity.saveSession(b.id, b.username, b.nick_name, b.icon_url, b.mobile, "0");
                // finish returns to the previous screen with the session already saved.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The error's own message is shown, and the form keeps its input so the user can
                // try again.
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registration loads nothing up front; all work starts from clicks.
     */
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
