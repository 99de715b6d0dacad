/*
 * Uploads a local image file in the background under the given name, writes the reply to the
 * activity's imageUrl, and clears its uploading flag in either outcome. On success it sends
 * message 0 so AskingHandler calls onImageUploaded; on failure it resets imageUrl and shows a
 * toast.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class UploadAnswerPhotoTask extends ConditionalAsyncTask {
  /**
   * Set only when the upload throws; any returned value, whatever it is, takes the success path.
   */
  boolean uploadFailed;
  private final String imagePath;
  private final String name;
  final AskingActivity activity;

  UploadAnswerPhotoTask(AskingActivity activity, Context context, String imagePath, String name) {
    super(context);
    this.activity = activity;
    this.imagePath = imagePath;
    this.name = name;
  }

  protected Void runInBackground(Integer[] values) {
    try {
      File file = new File(imagePath);
      QuestionSaveApi api = new QuestionSaveApi();
      activity.imageUrl = api.uploadFile(name, file);
      // The uploading flag is cleared in both branches, so the activity is not left marked as
      // uploading.
      activity.uploading = false;
    } catch (Exception e) {
      uploadFailed = true;
      activity.uploading = false;
      e.printStackTrace();
    }
    return null;
  }

  protected void onUploadFinished(Void result) {
    if (!uploadFailed)
      activity.handler.sendEmptyMessage(0);
    else {
      // Resets imageUrl, which may still hold a value from an earlier upload because the failed
      // call never assigned it.
      activity.imageUrl = null;
      BaseActivity.ToastUtil.show("图片上传失败");
    }
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return runInBackground((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Object result) {
    onUploadFinished((Void) result);
  }
}
