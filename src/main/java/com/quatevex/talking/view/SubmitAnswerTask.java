package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

/**
 * Saves an answer in the background, then sends message 1 to the activity's handler.
 */
class SubmitAnswerTask extends ConditionalAsyncTask {
  private final int kind;
  private final String content;
  private final String title;
  final AskingActivity activity;

  SubmitAnswerTask(AskingActivity activity, Context context, int kind, String content, String title) {
    super(context);
    this.activity = activity;
    this.kind = kind;
    this.content = content;
    this.title = title;
  }

  protected Void runInBackground(Integer[] values) {
    QuestionSaveApi api = new QuestionSaveApi();
    // The first argument is always 0 here. The static saveExtra is read when the task runs, not
    // when the task is built.
    activity.saveResult = api.saveQuestion(0, kind, content, title, AskingActivity.saveExtra);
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
