/*
 * Shows a boot image, sends device and install details to the server, then opens MainActivity
 * after one second. setContentView records whether this is the first launch as "1" or "0" and
 * clears the stored flag, so only the first launch ever sends "1". initView reads that value, so
 * it relies on setContentView running first. The do_init reply updates the channel id and stores
 * the boot-page and icon URLs for later launches; the move to MainActivity does not wait for it.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.InItAppBean;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.http.TelephoneUtils;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.meituan.android.walle.WalleChannelReader;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
  @BindView(R.id.backgroundimage)
  ImageView backgroundimage;
  private Timer timer;
  private TimerTask timerTask;
  private String isFirstBoot;

  @Override
  public void setContentView() {
    setContentView(R.layout.activity_main);
    StatusBarUtil.setStatusBarFullTransparent(this);
    if (SpUtil.isFirst()) {
      isFirstBoot = "1";
      SpUtil.setIsFirst(false);
    } else {
      isFirstBoot = "0";
    }
  }

  /**
   * Picks the ext code in order: the Walle channel, then the value from META-INF, then
   * AppUtils.getChannel. From a Walle channel only the text after the last underscore is kept, so
   * "abc_123" gives "123", and a channel without an underscore is returned whole.
   */
  public  String extCode() {
    String s_channel;
    String channel = WalleChannelReader.getChannel(this, "");
    if (channel == null || channel.length() == 0) {
      if (!TextUtils.isEmpty(AppUtils.getExtFormMetaInf(this))) {
        s_channel = AppUtils.getExtFormMetaInf(this);
        Log.e("渠道v1", "测试渠道号:" + s_channel);
      } else {
        s_channel = AppUtils.getChannel(this);
        Log.e("渠道本地", "测试渠道号:" + s_channel);
      }

    } else {
      String[] parts = channel.split("_");
      if (parts == null) return "";
      s_channel = parts[parts.length - 1];
      Log.e("渠道wall", "测试渠道号:" + s_channel);
    }
    return s_channel;
  }


  @Override
  public void initView() {
    // Shows the image URL stored by an earlier launch's init and falls back to the welcome
    // drawable if loading fails.
    Glide.with(mContext)
        .load(SpUtil.getBootPageUrl())
        .error(R.drawable.welcome)
        .into(backgroundimage);
    String machineCode = TelephoneUtils.getImei(this);
    // Only the part before the first hyphen is sent, so "store-2" gives "store".
    String[] channel = AppUtils.getChannel(this).split("-");
    // The sign covers these nine values; the ext code and user id, which do_init also sends, are
    // not in it.
    String sign = EncryptionUtils.addSign("system=1", "version=" + Build.VERSION.RELEASE,
            "channel=" + channel[0], "maker=" + Build.BRAND, "machine_code=" + machineCode,
            "mobile_model=" + Build.MODEL, "system_version=" + AppUtils.getVersionName(this),
            "mac=" + "0", "is_first_boot=" + isFirstBoot);
    String extCode = extCode();
    userService.do_init("1", channel[0], Build.VERSION.RELEASE, Build.BRAND, machineCode,
            Build.MODEL, AppUtils.getVersionName(this),
            "0" , isFirstBoot,
            extCode,
            SpUtil.getUserId(),
            sign).subscribe(new BlockingBaseObserver<InItAppBean>() {
      @Override
      public void onNext(InItAppBean inItAppBean) {
        AppConfigModle.getInstance().setChannelID(inItAppBean.channel);
        SpUtil.setBootPageUrl(inItAppBean.start_page);
        SpUtil.setLogurl(inItAppBean.app_icon);
      }

      @Override
      public void onError(Throwable e) {
      }
    });
    // Scheduled straight away, not from onNext, so a slow or failed init does not hold back the
    // next screen.
    startMainActivity();
  }

  private void startMainActivity() {
    timer = new Timer();
    timerTask = new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer's own thread, not the main thread.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
      }
    };
    timer.schedule(timerTask, 1000);

  }

  // Leaving before the second is up cancels the opening; either way the timer's thread ends.
  @Override
  protected void onDestroy() {
    timer.cancel();
    super.onDestroy();
  }

  /**
   * The remaining hooks do nothing, and both message handlers return false for every message.
   */
  @Override
  public void initData() {

  }

  @Override
  public void onClick(View v) {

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
