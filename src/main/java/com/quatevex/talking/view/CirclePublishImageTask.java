/*
 * Uploads the picked picture for a circle post in the background and writes the server's reply
 * into the activity's cameraPath. It then sends message 0 so the handler publishes the post using
 * that value. This task's pre-execute step shows no dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class CirclePublishImageTask extends ConditionalAsyncTask {
  private final String path;
  private final String key;
  final CirclePublish activity;

  CirclePublishImageTask(CirclePublish activity, Context context, String path, String key) {
    super(context);
    this.activity = activity;
    this.path = path;
    this.key = key;
  }

  protected Void uploadFile(Integer[] values) {
    File file = new File(path);
    QuestionSaveApi api = new QuestionSaveApi();
    // Overwrites the local path with the upload reply. Publishing reads this field, so it must not
    // start until this step has finished.
    activity.cameraPath = api.uploadFile(key, file);
    return null;
  }

  protected void onUploadFinished(Void result) {
    activity.handler.sendEmptyMessage(0);
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return uploadFile((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Object result) {
    onUploadFinished((Void) result);
  }
}
