/*
 * Base class for the app's screens. onCreate first sets up shared state: the application,
 * handlers, display metrics, loading dialog, user service, EventBus registration and an
 * activity-stack entry. It then calls the subclass hooks setContentView, initView and initData in
 * that order, with ButterKnife bound between the first two. mPageState follows the lifecycle using
 * BaseConstant codes, and each onResume calls updateView. The back key goes through backPage,
 * whose behaviour depends on backType. mWorkHandler runs handleAsynMsg on the application's work
 * looper, while mMainHandler delivers to this activity's handleMessage on the main thread.
 */
package com.elrobex.box.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elrobex.box.R;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.dialog.LoadIngDialog;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.utils.SpUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Handler.Callback {
    //返回键点击事件处理
    //1   默认backPage：直接finish当前页面
    //2   连按两次返回键退出APP
    //3   弹出确认对话框，确认后退出APP
    //4   调用processBackPage自定义处理
    private int backType = 1;

    /**
     * Counts back presses inside the two-second window used by backType 2; the timer started in
     * backPage resets it to 0.
     */
    private int exitCount = 0;
    public Context mContext;

    /**
     * Holds one of the BaseConstant P_STATE codes, written by the lifecycle callbacks below.
     */
    public int mPageState = 0;//页面生命周期


    public BaseApplication mApplication;//Application对象
    public Handler mMainHandler;

    public DisplayMetrics mDisplayMetrics = null;

    public LoadIngDialog loadIngDialog;

    public Handler mWorkHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageState = BaseConstant.P_STATE_ONCREATE;

        mApplication = (BaseApplication) getApplication();
        mContext = getApplicationContext();
        // Added to the activity stack so ActivityStackManager can reach it; removed again in
        // onDestroy.
        ActivityStackManager.addActivity(this);
        userService = new UserService();
        // Created on the main thread, so its messages arrive there at handleMessage, which
        // subclasses must supply as the Handler.Callback.
        mMainHandler = new Handler(this);

        mDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        loadIngDialog = new LoadIngDialog(this);

        Looper workLooper = mApplication.getWorkLooper();
        // Runs on the application's shared work looper, not the main thread; the boolean returned
        // by handleAsynMsg tells the handler whether the message was fully handled.
        mWorkHandler = new Handler(workLooper, (message) -> handleAsynMsg(message));

        // Registered before the subclass hooks run; unregistered in onDestroy and in exitApp.
        EventBus.getDefault().register(this);

        //设置布局并绑定ButterKnife
        setContentView();
        // Binding must follow setContentView so the annotated views exist when initView and
        // initData use them.
        ButterKnife.bind(this);
        //初始化视图
        initView();
        //初始化数据
        initData();

        // Tags crash reports with the stored user name and the channel ID from AppConfigModle.
        CrashReport.putUserData(this, "username", SpUtil.getUserName());
        CrashReport.putUserData(this, "channel", AppConfigModle.getInstance().getChannelID());

    }

    //初始化界面数据
    public abstract void initView();

    //初始化数据
    public abstract void initData();

    //设置contentview
    public abstract void setContentView();

    //处理工作线程Handler的消息回调(返回true表示整个消息处理过程结束)
    public abstract boolean handleAsynMsg(Message msg);

    //屏幕返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPage();
            // Consuming the back key stops the default finish, so backPage alone decides the
            // outcome; a backType outside 1 to 4 makes the key do nothing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回页面的通用规则
    public void backPage() {
        if (backType == 1) {
            //return to prev page: finish current page and return to prev page
            finish();
        } else if (backType == 2) {
            //exit APP process on second click
            exitCount = exitCount + 1;
            // Example: the first press sets exitCount to 1, shows the toast and starts a 2000 ms
            // timer that resets the count. A second press within that time makes it 2 and calls
            // exitApp. A press after the reset counts as a first press again.
            if (exitCount == 1) {
                //show exit APP tip on first click
                Toast.makeText(this, getString(R.string.tip_exit), Toast.LENGTH_SHORT).show();
                CountDownTimer timer = new CountDownTimer(2000, 500) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        exitCount = 0;
                    }
                };
                timer.start();
            }
            if (exitCount == 2) {
                //exit APP on second click
                exitApp();
            }
        } else if (backType == 3) {
            //exit APP on confirm
            this.showExitDialogBy();
        } else if (backType == 4) {
            //custom on back processing
            this.processBackPage();
        }
    }

    //自定义按返回键之后的操作(需要backType==4)
    public void processBackPage() {
    }

    //退出整个APP
    public void exitApp() {
        // Unregisters from EventBus before handing the exit to ActivityStackManager.AppExit.
        EventBus.getDefault().unregister(this);
        ActivityStackManager.AppExit(this);
    }

    //弹出退出的确认对话框
    public void showExitDialogBy() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.tip_exit)
                .setTitle(getString(R.string.dialog_title));
        builder.setPositiveButton(getString(R.string.btn_sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        exitApp();
                    }
                });
        // Cancel only closes the dialog; the app keeps running.
        builder.setNegativeButton(getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    //设置返回键点击事件处理类型
    public void setBackType(int backType) {
        this.backType = backType;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPageState = BaseConstant.P_STATE_START;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPageState = BaseConstant.P_STATE_ONRESTART;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageState = BaseConstant.P_STATE_ONRESUME;
        // Runs on every resume, including the first one after onCreate, so subclasses should allow
        // repeated calls.
        updateView();
    }

    public abstract void updateView();

    @Override
    protected void onStop() {
        super.onStop();
        mPageState = BaseConstant.P_STATE_ONSTOP;
    }

    @Override
    protected void onDestroy() {
        // Drops the references this activity holds before the stack entry is removed and the
        // superclass finishes destruction.
        mContext = null;
        userService = null;
        mMainHandler = null;
        mApplication = null;
        loadIngDialog = null;
        mDisplayMetrics = null;
        mPageState = BaseConstant.P_STATE_ONDESTROY;
        EventBus.getDefault().unregister(this);
        ActivityStackManager.removeActivity(this);
        super.onDestroy();

    }

    public UserService userService;

    public void showLog(String msg) {
        Log.e(getClass().getName() + "===", msg);
    }

    //ignore system setting font size : controls the scale of the font
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration has a font scale of 1, and applying it on every call makes
        // text sizes ignore the system font-size setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
