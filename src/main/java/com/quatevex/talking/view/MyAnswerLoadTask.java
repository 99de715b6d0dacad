/*
 * Loads one page of ten items through QuestionApi.getQuestionPage for the static
 * MyAnswerActivity.userId, with position as the page number. The background step stores the page
 * in pendingAnswers and its size in fetchedCount, and broadcasts whether the bottom text view
 * should show. The finishing step merges a non-null page, posts message 0 for page 1 or notifies
 * the adapter otherwise, and dismisses the loading dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class MyAnswerLoadTask extends ConditionalAsyncTask {

	MyAnswerLoadTask(MyAnswerActivity answeractivity, Context context, int i) {
		super(context);
		activity = answeractivity;
		position = i;
	}

	protected Void loadAnswers(Integer params[]) {
		activity.pendingAnswers = (new QuestionApi()).getQuestionPage(
				MyAnswerActivity.userId, position, 10);
		if (activity.pendingAnswers != null) {
			activity.fetchedCount = activity.pendingAnswers.size();
			// Fewer than 10 items, an empty list included, counts as the last page and hides the
			// bottom text. A null result does the same, with fetchedCount set to 0.
			if (activity.fetchedCount < 10) {
				activity.launchIntent
						.setAction("bottom_textview_gone");
				activity.launchIntent.putExtra(
						"msg",
						"bottom_textview_gone");
				activity.sendBroadcast(activity.launchIntent);
			} else {
				activity.launchIntent
						.setAction("bottom_textview_gone");
				activity.launchIntent.putExtra(
						"msg",
						"bottom_textview_visible");
				activity.sendBroadcast(activity.launchIntent);
			}
		} else {
			activity.fetchedCount = 0;
			activity.launchIntent
					.setAction("bottom_textview_gone");
			activity.launchIntent.putExtra("msg",
					"bottom_textview_gone");
			activity.sendBroadcast(activity.launchIntent);
		}
		return null;
	}

	protected void finishLoad(Void result) {
		if (activity.pendingAnswers != null)
			activity.mergePendingAnswers();
		if (position == 1)
			activity.handler.sendEmptyMessage(0);
		else
			activity.adapter.notifyDataSetChanged();
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return loadAnswers((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishLoad((Void) obj);
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(activity);
	}

	private final int position;
	final MyAnswerActivity activity;
}
