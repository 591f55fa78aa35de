/*
 * Submits the user's real name and ID card number for the real-name check. Back leaves the page.
 * Any other bound click validates both fields and calls idcard_verify with the stored user ID. On
 * status 1 the session is marked verified and the page closes; otherwise the server's message is
 * shown and input stays for a retry.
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
 * Real-name check with name and ID card number.
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.realname)
    EditText realname;
    @BindView(R.id.idcard)
    EditText idcard;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_certification);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @OnClick({R.id.commit, R.id.back})
    @Override
    public void onClick(View v) {
        // Back is handled first. Every other bound click, which is only commit, falls through to
        // submit.
        if (v.getId() == R.id.back) {
            backPage();
            return;
        }
        String name = realname.getText().toString().trim();
        String id = idcard.getText().toString().trim();
        // The name is checked before the ID. Example: both empty shows "请输入真实姓名".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            Toast.makeText(this, TextUtils.isEmpty(name) ? "请输入真实姓名" : "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        userService.idcard_verify(SpUtil.getUserId(), name, id).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse r) {
                Toast.makeText(CertificationActivity.this, r.msg, Toast.LENGTH_SHORT).show();
                // Only status 1 sets the stored flag to "1", the value UserLogin's idcard_verify
                // uses for a passed check.
                if (r.status == 1) {
                    SpUtil.setIdcardverify("1");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reports transport failures; a refusal from the server arrives through onNext
                // instead.
                Toast.makeText(CertificationActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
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
