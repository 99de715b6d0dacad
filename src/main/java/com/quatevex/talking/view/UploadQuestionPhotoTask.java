/*
 * Uploads the question screen's image file in the background and stores the reply in imageUrl.
 * Success sends message 0 to the screen's handler; failure resets imageUrl and shows a toast.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class UploadQuestionPhotoTask extends ConditionalAsyncTask {
  /**
   * True only when the upload throws; the finish step reads it to choose its path.
   */
  boolean uploadFailed;
  private final String uploadUrl;
  final AskTeacherQuestions questions;

  UploadQuestionPhotoTask(AskTeacherQuestions questions, Context context, String uploadUrl) {
    super(context);
    this.questions = questions;
    this.uploadUrl = uploadUrl;
  }

  protected Void uploadImage(Integer[] values) {
    try {
      // imagePath is read from the screen when the task runs, not when it is built.
      File file = new File(questions.imagePath);
      QuestionSaveApi api = new QuestionSaveApi();
      questions.imageUrl = api.uploadFile(uploadUrl, file);
      // The uploading flag is reset in both branches, so it does not stay set once the task has
      // finished.
      questions.uploading = false;
    } catch (Exception e) {
      uploadFailed = true;
      questions.uploading = false;
      e.printStackTrace();
    }
    return null;
  }

  protected void onUploadFinished(Void result) {
    if (!uploadFailed)
      questions.handler.sendEmptyMessage(0);
    else {
      questions.imageUrl = null;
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
