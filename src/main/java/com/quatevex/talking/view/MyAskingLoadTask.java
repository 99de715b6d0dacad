/*
 * Loads one page of ten questions for the static MyAskingActivity.userId through the activity's
 * api, with position as the page number. The background step stores the page in askingList and its
 * size in count, and broadcasts whether the bottom text view should show. The finishing step binds
 * a non-null page, posts message 0 for page 1 or notifies the existing adapter otherwise, and
 * dismisses the loading dialog shown in onPreExecute.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class MyAskingLoadTask extends ConditionalAsyncTask {

	protected Void loadAsking(Integer params[]) {
		activity.askingList = activity.api.listQuestions(
				MyAskingActivity.userId, position, 10);
		if (activity.askingList != null) {
			activity.count = activity.askingList.size();
			// A full page of 10 keeps the bottom text visible. Nine or fewer items, or a null
			// result counted as 0, hides it.
			if (activity.count < 10) {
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
			activity.count = 0;
			activity.launchIntent
					.setAction("bottom_textview_gone");
			activity.launchIntent.putExtra("msg",
					"bottom_textview_gone");
			activity.sendBroadcast(activity.launchIntent);
		}
		return null;
	}

	protected void finishLoad(Void result) {
		if (activity.askingList != null) {
			activity.bindItems();
		}
		if (position == 1) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return loadAsking((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishLoad((Void) obj);
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(activity);
	}

	final MyAskingActivity activity;
	private final int position;

	MyAskingLoadTask(MyAskingActivity myaskingactivity, Context context, int i) {
		super(context);
		activity = myaskingactivity;
		position = i;
	}
}
