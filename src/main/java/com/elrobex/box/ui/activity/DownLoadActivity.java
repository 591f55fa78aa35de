/*
 * Shows Aria's download tasks in a list and keeps each row up to date. Once onCreate registers
 * this activity, Aria calls the handler methods here through the two listener proxies. Running
 * events pass the task's entity to setProgress; every other event passes it to updateState. A
 * package broadcast receiver, registered in onCreate and unregistered in onDestroy, watches
 * installs so that the task whose APK was just installed can be cancelled.
 */
package com.elrobex.box.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.ALog;
import com.elrobex.box.R;
import com.elrobex.box.ui.adapter.DownloadAdapter;
import com.elrobex.box.ui.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends AppCompatActivity{

    private static final String TAG = "sdafs";

    /**
     * Created in onCreate; all the event handlers and the install receiver read it.
     */
    private DownloadAdapter mAdapter;
    private RecyclerView mDownloadListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        StatusBarUtil.setDrawable(this, R.drawable.status);
        // Registration makes Aria send this activity's task events through the listener proxies.
        Aria.download(this).register();
        registerInstall();
        mDownloadListView = findViewById(R.id.rv_download_list);
        // Aria's list is copied into a fresh one, so the adapter gets an empty list rather than
        // null when there are no tasks.
        List<DownloadEntity> data = new ArrayList<>();
        List<DownloadEntity> temp =
                Aria.download(this)
                        .getTaskList();
        if (temp != null && !temp.isEmpty()) {
            data.addAll(temp);
        }
        mAdapter = new DownloadAdapter(this, data);
        mDownloadListView.setLayoutManager(new LinearLayoutManager(this));
        mDownloadListView.setAdapter(mAdapter);
        this.findViewById(R.id.back_but).setOnClickListener(v -> DownLoadActivity.this.onBackPressed());
    }

    void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    void taskStart(DownloadTask task) {
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
        mAdapter.updateState(task.getEntity());
    }

    void taskResume(DownloadTask task) {
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
        mAdapter.updateState(task.getEntity());
    }

    void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Besides updating the row, logs how many tasks Aria still holds as not complete.
     */
    void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        if (list != null) {
            ALog.d(TAG, "未完成的任务数：" + list.size());
        }
    }

    /**
     * A null task or entity is skipped, leaving the row unchanged.
     */
    void taskFail(DownloadTask task) {
        if (task != null && task.getEntity() != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Running events go to setProgress rather than updateState, unlike all the other single-task
     * events.
     */
    void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    void onGroupPre(DownloadGroupTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务组开始下载
     */
    void groupTaskStart(DownloadGroupTask task) {
        mAdapter.updateState(task.getEntity());
    }

    void groupTaskWait(DownloadGroupTask task) {
        ALog.d(TAG, String.format("group【%s】wait---", task.getTaskName()));
        mAdapter.updateState(task.getEntity());
    }

    void groupTaskResume(DownloadGroupTask task) {
        mAdapter.updateState(task.getEntity());
    }

    void groupTaskStop(DownloadGroupTask task) {
        ALog.d(TAG, String.format("group【%s】stop", task.getTaskName()));
        mAdapter.updateState(task.getEntity());
    }

    void groupTaskCancel(DownloadGroupTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务组下载失败
     */
    void groupTaskFail(DownloadGroupTask task) {
        // A null task is skipped, leaving the row unchanged.
        if (task != null) {
            ALog.d(TAG, String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }
    /**
     * 任务组下载完成
     */
    void groupTaskComplete(DownloadGroupTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务组运行中
     */
    void groupTaskRunning(DownloadGroupTask task) {
        ALog.d(TAG, String.format("group【%s】running", task.getTaskName()));
        mAdapter.setProgress(task.getEntity());
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in onCreate, so it is removed here; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(mInstallApp);
        super.onDestroy();
    }

    /**
     * These package broadcasts carry the package as a package: data URI, so the filter must name
     * that scheme or it would match none of them.
     */
    public void registerInstall() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);// 应用安装
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);// 应用覆盖安装
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);// 应用卸载
        intentFilter.addDataScheme("package");
        registerReceiver(mInstallApp, intentFilter);
    }
    /**
     * When the app of the APK last sent to the installer is installed or replaced, cancels the
     * adapter's task by id; a fresh install also closes this screen.
     */
    BroadcastReceiver mInstallApp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is a field, so it exists before registerInstall runs. Example:
            // installing an app with package a.b gives the data string package:a.b.
            String packagename = intent.getDataString();
            // Reads the file path of the adapter's current task and parses the APK's package name;
            // a missing entity or an unreadable file gives null, and the broadcast is ignored.
            DownloadEntity installed = Aria.download(this).getDownloadEntity(mAdapter.getTaskId());
            PackageInfo apk = installed == null ? null : context.getPackageManager().getPackageArchiveInfo(installed.getFilePath(), 0);
            // Example: the task's APK holds a.b and the broadcast says package:a.b, so handling
            // goes on; package:c.d returns here.
            if (apk == null || !("package:" + apk.packageName).equals(packagename)) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Cancels the task from getTaskId, whose APK holds the installed package.
                Aria.download(this).load(mAdapter.getTaskId()).cancel(true);
                Log.d("广播", "列表安装的app的包名是-------->" + "mTaskId:" + mAdapter.getTaskId() + "-----" + packagename);
                finish();
            }
            // A replacing install cancels the same task but leaves the screen open.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Aria.download(this).load(mAdapter.getTaskId()).cancel(true);
                Log.d("广播", "覆盖安装的app的包名是-------->" + packagename);
            }
            // A matching removal is only logged.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Log.d("广播", "移除的app的包名是-------->" + packagename);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CY", "onActivityResult: requesCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
