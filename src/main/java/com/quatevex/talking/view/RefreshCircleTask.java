/*
 * Posts a comment on a circle post while the loading dialog shows. Through message 1, the handler
 * then adds the returned comments to the screen.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Sends the typed comment in the background, keeps the server's fresh comment list, then sends
 * message 1 and dismisses the loading dialog.
 */
class RefreshCircleTask extends ConditionalAsyncTask {
  final CircleContentAll activity;

  RefreshCircleTask(CircleContentAll activity, Context context) {
    super(context);
    this.activity = activity;
  }

  protected Void runInBackground(Integer[] values) {
    // The post is identified by the value of circleItem.getMemberCount(). The reply replaces
    // activity.comments, which the handler reads, so it must be set before message 1 is sent.
    activity.comments = activity.circleHelper.addComment(activity, activity.circleItem.getMemberCount(), activity.inputContent, BaseActivity.userId);
    return null;
  }

  protected void onRefreshFinished(Void result) {
    // Queued before the dialog closes; both happen in the finish step.
    activity.handler.sendEmptyMessage(1);
    LoadingDialog.dismissLoading();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return runInBackground((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
    LoadingDialog.showLoading(activity);
  }

  @Override
  protected void onPostExecute(Object result) {
    onRefreshFinished((Void) result);
  }
}
