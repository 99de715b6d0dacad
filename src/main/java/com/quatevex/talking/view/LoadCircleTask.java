package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Praises the circle post with the given id, then sends message 0 and closes the loading dialog.
 */
class LoadCircleTask extends ConditionalAsyncTask {
  private final int dynamicId;
  final CircleContentAll activity;

  LoadCircleTask(CircleContentAll activity, Context context, int dynamicId) {
    super(context);
    this.activity = activity;
    this.dynamicId = dynamicId;
  }

  protected Void loadCircle(Integer[] values) {
    // The activity itself is passed to addPraise. The result is stored in praiseResult before
    // message 0 is sent.
    activity.praiseResult = activity.circleHelper.addPraise(activity, dynamicId, BaseActivity.userId);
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
