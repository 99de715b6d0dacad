/*
 * Loads one page of up to 10 of the current user's questions in the background and records how
 * many arrived. It then broadcasts whether the bottom text view should show. On completion it
 * appends the items, rebuilds or refreshes the list, and closes the loading dialog opened in the
 * pre-execute step.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

import java.util.List;

class LoadAnswersTask extends ConditionalAsyncTask {
  /**
   * This 1-based page number is passed to the API; page 1 also makes the finish step rebuild the
   * adapter.
   */
  private final int page;
  /**
   * Set in the background step and read in the finish step. It is null when the API returned
   * nothing.
   */
  private List answers;
  final AwaitAswer activity;

  LoadAnswersTask(AwaitAswer activity, Context context, int page) {
    super(context);
    this.activity = activity;
    this.page = page;
  }

  protected Void loadAnswers(Integer[] values) {
    answers = activity.questionApi.getMyQuestionPage(AwaitAswer.userId, page, 10);
    if (answers != null) {
      activity.loadedCount = answers.size();
      // A page shorter than 10 is treated as the last one: 7 items send bottom_textview_gone,
      // while exactly 10 send bottom_textview_visible.
      if (activity.loadedCount < 10) {
        // Every branch uses this same action; receivers tell the cases apart only by the msg
        // extra.
        activity.broadcastIntent.setAction("bottom_textview_gone");
        activity.broadcastIntent.putExtra("msg", "bottom_textview_gone");
        activity.sendBroadcast(activity.broadcastIntent);
      } else {
        activity.broadcastIntent.setAction("bottom_textview_gone");
        activity.broadcastIntent.putExtra("msg", "bottom_textview_visible");
        activity.sendBroadcast(activity.broadcastIntent);
      }
    } else {
      // A null reply counts as zero items and hides the bottom view.
      activity.loadedCount = 0;
      activity.broadcastIntent.setAction("bottom_textview_gone");
      activity.broadcastIntent.putExtra("msg", "bottom_textview_gone");
      activity.sendBroadcast(activity.broadcastIntent);
    }
    return null;
  }

  protected void onLoadFinished(Void result) {
    if (answers != null) {
      activity.addItems(answers);
    }

    // A page of 1 rebuilds the adapter through the handler; any other value only notifies
    // the existing adapter.
    if (page == 1)
      activity.handler.sendEmptyMessage(0);
    else {
      activity.adapter.notifyDataSetChanged();
    }
    LoadingDialog.dismissLoading();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return loadAnswers((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
    LoadingDialog.showLoading(activity);
  }

  @Override
  protected void onPostExecute(Object result) {
    onLoadFinished((Void) result);
  }
}
