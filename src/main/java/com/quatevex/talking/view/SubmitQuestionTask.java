package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

/**
 * Saves a question in the background, then sends message 1 to the owning screen's handler.
 */
class SubmitQuestionTask extends ConditionalAsyncTask {
  private final int kind;
  private final int grade;
  private final String title;
  private final String body;
  final AskTeacherQuestions questions;

  SubmitQuestionTask(AskTeacherQuestions questions, Context context, int kind, int grade, String title, String body) {
    super(context);
    this.questions = questions;
    this.kind = kind;
    this.grade = grade;
    this.title = title;
    this.body = body;
  }

  protected Void runInBackground(Integer[] values) {
    QuestionSaveApi api = new QuestionSaveApi();
    // The result is kept in the screen's saveResult field, not returned, so whoever handles
    // message 1 reads it from there.
    questions.saveResult = api.saveQuestion(kind, grade, title, body, null);
    return null;
  }

  protected void onSubmitFinished(Void result) {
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
