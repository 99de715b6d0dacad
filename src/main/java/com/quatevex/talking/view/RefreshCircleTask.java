package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * The background step is empty. Running this task only shows the loading dialog, sends message 1
 * and dismisses the dialog.
 */
class RefreshCircleTask extends ConditionalAsyncTask {
  final CircleContentAll activity;

  RefreshCircleTask(CircleContentAll this$0, Context context) {
    super(context);
    this.activity = this$0;
  }

  protected Void runInBackground(Integer[] values) {
    return null;
  }

  protected void onRefreshFinished(Void result) {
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
