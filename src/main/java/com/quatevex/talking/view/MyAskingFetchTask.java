/*
 * Deletes a question by id through the activity's detailApi and stores the reply in deleteResult.
 * It then posts message 2 to the activity's handler. onPreExecute is empty, so no loading dialog
 * appears.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;

class MyAskingFetchTask extends ConditionalAsyncTask {

	protected Void fetchValue(Integer params[]) {
		activity.deleteResult = activity.detailApi.deleteQuestion(id);
		return null;
	}

	protected void finishFetch(Void result) {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return fetchValue((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishFetch((Void) obj);
	}

	@Override
	protected void onPreExecute() {
	}

	final MyAskingActivity activity;
	private final int id;

	MyAskingFetchTask(MyAskingActivity myaskingactivity, Context context, int i) {
		super(context);
		activity = myaskingactivity;
		id = i;
	}
}
