/*
 * Logs a user in and keeps the session in SpUtil. login() checks both fields, signs the request
 * with the channel, a millisecond timestamp, the system value and the device IMEI, then calls
 * userService.userLogin. On success, saveSession writes the account values and posts the "login"
 * event. onLogin, which subscribes to that tag, closes the screen once SpUtil reports a logged-in
 * user. The register and forget clicks only open other screens.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.http.TelephoneUtils;
import com.elrobex.box.http.response.UserLogin;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Login with user name and password; also the way to registration and password reset.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Both fields are set by LoginActivity_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;

    /**
     * Stores the session values the app reads through SpUtil and posts "login" so MyFragment
     * refreshes. An empty id means logged out, so logout passes "" for everything.
     */
    public static void saveSession(String id, String userName, String nick, String headerUrl,
                                   String phone, String idcardverify) {
        // Every SpUtil write happens before the post, so subscribers that react to "login" already
        // read the new values.
        SpUtil.setUserId(id);
        SpUtil.setUserName(userName);
        SpUtil.setNick(nick);
        SpUtil.setHeaderUrl(headerUrl);
        SpUtil.setPhone(phone);
        SpUtil.setIdcardverify(idcardverify);
        // The logged-in flag comes from the id alone. For example, "42" gives true, while "" (or
        // null, for TextUtils.isEmpty) gives false.
        SpUtil.setLoggedIn(!TextUtils.isEmpty(id));
        EventBus.getDefault().post("login", "login");
    }

    /**
     * Closes this screen after any login, including one made on the register screen above it.
     */
    @Subscriber(tag = "login")
    public void onLogin(String code) {
        // The same tag also fires on logout, when the id is empty. This check keeps the screen
        // open in that case.
        if (SpUtil.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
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

    @OnClick({R.id.back, R.id.commit, R.id.register, R.id.forget})
    @Override
    public void onClick(View v) {
        // Each bound id has its own branch; only commit starts a network call.
        switch (v.getId()) {
            case R.id.back:
                backPage();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.commit:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Trimmed, so an entry of only spaces counts as empty and triggers the matching prompt.
        String name = username.getText().toString().trim();
        String pw = password.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String channel = AppConfigModle.getInstance().getChannelID();
        // The current time in milliseconds makes each signed request differ from the one before
        // it.
        String random = String.valueOf(System.currentTimeMillis());
        String machineCode = TelephoneUtils.getImei(this);
        // Signed in the order userLogin takes its arguments.
        String sign = EncryptionUtils.addSign("username=" + name, "password=" + pw, "channel=" + channel,
                "random=" + random, "system=1", "machine_code=" + machineCode);
        userService.userLogin(name, pw, channel, random, "1", machineCode, sign)
                .subscribe(new BlockingBaseObserver<UserLogin>() {
                    @Override
                    public void onNext(UserLogin u) {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // The "login" event this posts also closes the screen (onLogin).
                        saveSession(u.id, u.username, u.nick_name, u.icon_url, u.mobile, u.idcard_verify);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's own message is shown, and the fields stay as typed.
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
