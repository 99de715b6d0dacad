/*
 * Saves a question in the background with teacher id 0, the given user, text and image URL, and
 * AskingActivity's static saveExtra. It stores the reply in saveResult, then sends message 1 so
 * AskingHandler calls onQuestionSaved.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

class SubmitAnswerTask extends ConditionalAsyncTask {
  private final int userId;
  private final String content;
  private final String imageUrl;
  final AskingActivity activity;

  SubmitAnswerTask(AskingActivity activity, Context context, int userId, String content, String imageUrl) {
    super(context);
    this.activity = activity;
    this.userId = userId;
    this.content = content;
    this.imageUrl = imageUrl;
  }

  protected Void runInBackground(Integer[] values) {
    QuestionSaveApi api = new QuestionSaveApi();
    // saveResult must be written before message 1 is sent, because onQuestionSaved runs from that
    // message.
    activity.saveResult = api.saveQuestion(0, userId, content, imageUrl, AskingActivity.saveExtra);
    return null;
  }

  protected void onSubmitFinished(Void result) {
    activity.handler.sendEmptyMessage(1);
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
    onSubmitFinished((Void) result);
  }
}
