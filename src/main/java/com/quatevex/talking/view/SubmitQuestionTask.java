/*
 * Saves a question to a chosen teacher in the background and stores the reply in the screen's
 * saveResult. It then sends message 1 to that screen's handler.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

class SubmitQuestionTask extends ConditionalAsyncTask {
  private final int teacherId;
  private final int userId;
  private final String content;
  private final String imageUrl;
  final AskTeacherQuestions questions;

  SubmitQuestionTask(AskTeacherQuestions questions, Context context, int teacherId, int userId, String content, String imageUrl) {
    super(context);
    this.questions = questions;
    this.teacherId = teacherId;
    this.userId = userId;
    this.content = content;
    this.imageUrl = imageUrl;
  }

  protected Void runInBackground(Integer[] values) {
    QuestionSaveApi api = new QuestionSaveApi();
    // Unlike the answer submit, this passes the teacher id through and uses null for the last
    // argument.
    questions.saveResult = api.saveQuestion(teacherId, userId, content, imageUrl, null);
    return null;
  }

  protected void onSubmitFinished(Void result) {
    // Sent only after saveResult is set, so the handler can read it.
    questions.handler.sendEmptyMessage(1);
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
