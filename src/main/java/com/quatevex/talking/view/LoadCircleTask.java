package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Loads circle content of the given kind, then sends message 0 and closes the loading dialog.
 */
class LoadCircleTask extends ConditionalAsyncTask {
  private final int kind;
  final CircleContentAll activity;

  LoadCircleTask(CircleContentAll activity, Context context, int kind) {
    super(context);
    this.activity = activity;
    this.kind = kind;
  }

  protected Void loadCircle(Integer[] values) {
    // The activity itself is passed to addPraise. The result is stored in replyMode before
    // message 0 is sent.
    activity.replyMode = activity.circleHelper.addPraise(activity, kind, BaseActivity.userId);
    return null;
  }

  protected void onCircleLoaded(Void result) {
    activity.handler.sendEmptyMessage(0);
    LoadingDialog.dismissLoading();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return loadCircle((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
    LoadingDialog.showLoading(activity);
  }

  @Override
  protected void onPostExecute(Object result) {
    onCircleLoaded((Void) result);
  }
}
