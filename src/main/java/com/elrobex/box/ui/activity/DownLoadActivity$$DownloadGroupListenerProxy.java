/*
 * Passes each group-download event from Aria to the matching package-private handler on
 * DownLoadActivity. setListener must be given the activity before any event arrives, since every
 * callback calls through obj.
 */
package com.elrobex.box.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class DownLoadActivity$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Set only by setListener; passing an object of another type fails the cast there.
   */
  private DownLoadActivity obj;

  public void onTaskRunning(DownloadGroupTask p0) {
    obj.groupTaskRunning(p0);
  }

  public void onTaskComplete(DownloadGroupTask p0) {
    obj.groupTaskComplete(p0);
  }

  public void onTaskResume(DownloadGroupTask p0) {
    obj.groupTaskResume(p0);
  }

  public void onPre(DownloadGroupTask p0) {
    obj.onGroupPre(p0);
  }

  public void onTaskCancel(DownloadGroupTask p0) {
    obj.groupTaskCancel(p0);
  }

  public void onTaskStop(DownloadGroupTask p0) {
    obj.groupTaskStop(p0);
  }

  /**
   * The exception is not passed on: groupTaskFail receives only the task.
   */
  public void onTaskFail(DownloadGroupTask p0, Exception p1) {
    obj.groupTaskFail(p0);
  }

  public void onWait(DownloadGroupTask p0) {
    obj.groupTaskWait(p0);
  }

  public void onTaskStart(DownloadGroupTask p0) {
    obj.groupTaskStart(p0);
  }

  public void setListener(Object listener) {
    obj = (DownLoadActivity) listener;
  }
}
