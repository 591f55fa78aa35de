/*
 * Passes each of the nine single-download events from Aria to the matching DownLoadActivity
 * handler through obj, which setListener must set before any event arrives.
 */
package com.elrobex.box.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownLoadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownLoadActivity obj;

  public void onTaskComplete(DownloadTask p0) {
    obj.taskComplete(p0);
  }

  public void onTaskStart(DownloadTask p0) {
    obj.taskStart(p0);
  }

  public void onTaskCancel(DownloadTask p0) {
    obj.taskCancel(p0);
  }

  public void onTaskStop(DownloadTask p0) {
    obj.taskStop(p0);
  }

  public void onTaskResume(DownloadTask p0) {
    obj.taskResume(p0);
  }

  public void onWait(DownloadTask p0) {
    obj.onWait(p0);
  }

  public void onTaskRunning(DownloadTask p0) {
    obj.taskRunning(p0);
  }

  public void onPre(DownloadTask p0) {
    obj.onPre(p0);
  }

  public void onTaskFail(DownloadTask p0, Exception p1) {
    // The exception is not passed on: taskFail receives only the task.
    obj.taskFail(p0);
  }

  public void setListener(Object listener) {
    // Passing an object other than a DownLoadActivity throws ClassCastException here.
    obj = (DownLoadActivity) listener;
  }
}
