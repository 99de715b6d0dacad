/*
 * Uploads the detail screen's current image file in the background and stores the reply in
 * imageUrl. On success, message 1 makes HomeDetailsHandler build uploadedUrl from it; on failure,
 * imageUrl is reset and a toast is shown.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class UploadDetailsImageTask extends ConditionalAsyncTask {
  boolean uploadFailed;
  /**
   * Passed to uploadFile as its first argument, the same slot the other upload tasks fill with a
   * name or key.
   */
  private final String uploadUrl;
  final HomeActivityListViewDetails activity;

  UploadDetailsImageTask(HomeActivityListViewDetails activity, Context context, String uploadUrl) {
    super(context);
    this.activity = activity;
    this.uploadUrl = uploadUrl;
  }

  protected Void uploadImage(Integer[] values) {
    try {
      // The file path is read from the activity when the task runs, not when it is built, so a
      // change to imagePath made before then is picked up.
      File file = new File(activity.imagePath);
      QuestionSaveApi api = new QuestionSaveApi();
      activity.imageUrl = api.uploadFile(uploadUrl, file);
      activity.uploading = false;
    } catch (Exception e) {
      // The uploading flag is cleared here as well as on success, so it is reset in both outcomes.
      uploadFailed = true;
      activity.uploading = false;
      e.printStackTrace();
    }
    return null;
  }

  protected void onUploadFinished(Void result) {
    if (!uploadFailed) {
      activity.handler.sendEmptyMessage(1);
    } else {
      activity.imageUrl = null;
      BaseActivity.ToastUtil.show("图片上传失败");
    }
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return uploadImage((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Object result) {
    onUploadFinished((Void) result);
  }
}
