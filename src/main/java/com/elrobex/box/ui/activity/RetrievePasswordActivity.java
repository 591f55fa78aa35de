/*
 * Lets a user set a new password by phone: request an SMS code, check it, then send the new
 * password. initView attaches change listeners to the three inputs; each one sets its own flag and
 * calls updateCommit, which enables commit only when all three flags are set. A tap on timecode
 * starts a countdown and calls send_message with type "2". A tap on commit calls check_smscode,
 * and when the reply carries a token, request passes its id and token to forget_password. Each
 * call is signed with EncryptionUtils.addSign over the trimmed values it sends.
 */
package com.elrobex.box.ui.activity;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.CheckSmscode;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.utils.CountDownTimerUtils;
import com.elrobex.box.ui.utils.EditextUtils;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class RetrievePasswordActivity extends BaseActivity {

  @BindView(R.id.timecode)
  TextView timecode;
  @BindView(R.id.phonenumber)
  EditText phonenumber;
  @BindView(R.id.verificationcode)
  EditText verificationcode;
  @BindView(R.id.newpassword)
  EditText newpassword;
  @BindView(R.id.commit)
  TextView commit;
  @BindView(R.id.pawcheck)
  CheckBox pawcheck;
  /**
   * Each flag is written only by its field's change listener and read only by updateCommit.
   */
  private boolean phoneFilled;
  private boolean passwordFilled;
  private boolean codeFilled;

  @Override
  public void setContentView() {
    setContentView(R.layout.activity_retrieve_password);
  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarFullTransparent(this);
    StatusBarUtil.setDarkStatusWhite(this, true);
    // Zero clears the flag and any larger length sets it; each change rechecks the button at once.
    EditextUtils.onEditable(phonenumber, length -> {
      if (length > 0) {
        phoneFilled = true;
      } else {
        phoneFilled = false;
      }
      updateCommit();
    });
    EditextUtils.onEditable(newpassword, length -> {
      if (length > 0) {
        passwordFilled = true;
      } else {
        passwordFilled = false;
      }
      updateCommit();
    });
    EditextUtils.onEditable(verificationcode, length -> {
      if (length > 0) {
        codeFilled = true;
      } else {
        codeFilled = false;
      }
      updateCommit();
    });
    EditextUtils.hitOrShow(pawcheck, newpassword);
  }

  /**
   * Example: phone and code filled but password empty leaves commit disabled with orange text and
   * the edit-text background; typing one character into the password turns it enabled with white
   * text and the rounded background.
   */
  private void updateCommit() {
    if (phoneFilled && passwordFilled && codeFilled) {
      commit.setEnabled(true);
      commit.setTextColor(Color.parseColor("#FFFFFF"));
      commit.setBackground(getResources().getDrawable(R.drawable.radius_text_yuan));
    } else {
      commit.setEnabled(false);
      commit.setTextColor(Color.parseColor("#F88D1D"));
      commit.setBackground(getResources().getDrawable(R.drawable.radius_login_editext));
    }
  }

  @OnClick({R.id.timecode, R.id.commit, R.id.back})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.timecode:
        //获取验证码
        if (!TextUtils.isEmpty(phonenumber.getText().toString().trim())) {
          // The 60 second countdown with a 1 second step starts before the request is sent; a
          // failed send ends it so the code can be asked for again.
          CountDownTimerUtils countDown = new CountDownTimerUtils(timecode, 60000, 1000);
          countDown.start();
          // The sign covers only mobile and type; the third argument "0" passed to send_message is
          // not part of it.
          String sign = EncryptionUtils.addSign("mobile=" + phonenumber.getText().toString().trim(),
              "type=" + "2");
          userService.send_message(phonenumber.getText().toString().trim(), "2", "0", sign)
              .subscribe(new BlockingBaseObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse baseResponse) {
                  Toast.makeText(RetrievePasswordActivity.this, baseResponse.msg, Toast.LENGTH_SHORT)
                      .show();
                }

                // A send failure is shown and ends the countdown.
                @Override
                public void onError(Throwable e) {
                  countDown.cancel();
                  countDown.onFinish();
                  Toast.makeText(RetrievePasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
              });
        } else {
          Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        break;
      // There is no empty check here, because commit is only clickable once updateCommit has
      // enabled it.
      case R.id.commit:
        //点击完成
        String sign = EncryptionUtils.addSign("mobile=" + phonenumber.getText().toString().trim(),
            "code=" + verificationcode.getText().toString().trim());
        userService.check_smscode(phonenumber.getText().toString().trim(),
            verificationcode.getText().toString().trim(), sign)
            .subscribe(new BlockingBaseObserver<CheckSmscode>() {
              @Override
              public void onNext(CheckSmscode checkSmscode) {
                // A null reply or one without a token ends the flow with no message to the user.
                if (checkSmscode != null && checkSmscode.token != null) {
                  request(checkSmscode);
                }
              }

              @Override
              public void onError(Throwable e) {
                // A null error shows nothing.
                if (e != null) {
                  Toast.makeText(RetrievePasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT)
                      .show();
                }
              }
            });
        break;
      case R.id.back:
        //返回操作
        backPage();
        break;
      default:
        break;
    }
  }

  /**
   * Runs only with a reply from check_smscode that has a token; the sign covers id, the trimmed
   * new password and token, in that order.
   */
  private void request(CheckSmscode s) {
    String sign = EncryptionUtils.addSign("id=" + s.id,
        "password=" + newpassword.getText().toString().trim(), "token=" + s.token);
    userService.forget_password(s.id, newpassword.getText().toString().trim(), s.token,
        sign).subscribe(new BlockingBaseObserver<BaseResponse>() {
      @Override
      public void onNext(BaseResponse baseResponse) {
        // Only status 1 closes the screen, and the server's message is shown in either case.
        if (baseResponse.status == 1) {
          finish();
        }
        Toast.makeText(RetrievePasswordActivity.this, baseResponse.msg, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onError(Throwable e) {
        Toast.makeText(RetrievePasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * The remaining hooks do nothing, and both message handlers return false for every message.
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
