/*
 * Posts a comment off the UI thread. addComment sends circle.pendingFlag, this task's content and
 * the user id, and its result is stored in circle.selectedMembers. Message 1 then makes
 * CircleMessageHandler call updateGroupMembers.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 获取话题事务类
class FetchTopicsTask extends ConditionalAsyncTask {
	
	private final String content;
	final MySelfCircle circle;

	FetchTopicsTask(MySelfCircle circle, Context context, String content) {
		super(context);
		this.circle = circle;
		this.content = content;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(circle);
	}

	protected Void fetchTopics(Integer... params) {
		// pendingFlag is read when the task runs, so it must be set before execute.
		circle.selectedMembers = circle.dataService.addComment(circle,
				circle.pendingFlag, content, BaseActivity.userId);
		return null;
	}

	protected void handleTopics(Void result) {
		// With a null handler, no message is posted and the loading dialog stays open.
		if (circle.handler != null) {
			circle.handler.sendEmptyMessage(1);
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchTopics((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleTopics((Void) result);
	}

}
