/*
 * Forwards the Aria scheduler's normal download-task callbacks (pre, running, stop, complete) to
 * the matching methods of the GameInfoActivity given to setListener. setListener must run before
 * any callback fires, or obj is still null.
 */
package com.elrobex.box.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameInfoActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private GameInfoActivity obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override
  public void setListener(Object target) {
    this.obj = (GameInfoActivity) target;
  }
}
