/*
 * Sends a circle post's text and picture URL for the current user in the background. It then posts
 * message 1 so the activity acts on the stored submit result, and closes the loading dialog. Its
 * pre-execute step shows nothing; it only dismisses the dialog.
 */
package com.quatevex.talking.view;

import android.app.Activity;
import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.DynamicPublisher;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class CirclePublishTask extends ConditionalAsyncTask {
  private final String text;
  private final String pictureUrl;
  private final Activity hostActivity;
  final CirclePublish activity;

  CirclePublishTask(CirclePublish activity, Context context, String text, String pictureUrl, Activity hostActivity) {
    super(context);
    this.activity = activity;
    this.text = text;
    this.pictureUrl = pictureUrl;
    this.hostActivity = hostActivity;
  }

  protected Void publishCircle(Integer[] values) {
    DynamicPublisher publisher = new DynamicPublisher();
    // The host activity is passed to addDynamic along with the text and picture. The result is
    // kept in submitResult for the handler to read.
    activity.submitResult = publisher.addDynamic(BaseActivity.userId, text, pictureUrl, hostActivity);
    return null;
  }

  protected void onPublishFinished(Void result) {
    // The message is queued before the dialog closes. The handler reads submitResult, which the
    // background step has already set.
    activity.handler.sendEmptyMessage(1);
    LoadingDialog.dismissLoading();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return publishCircle((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Object result) {
    onPublishFinished((Void) result);
  }
}
