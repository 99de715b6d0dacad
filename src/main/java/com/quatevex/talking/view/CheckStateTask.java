/*
 * Deletes one comment on a background thread and passes the outcome back through fields on
 * MySelfCircle. doInBackground stores deleteComment's result in circle.deleteChildAction.
 * onPostExecute then copies the indices to the circle when that result is 1, and posts message 3,
 * which CircleMessageHandler maps to deleteChildComment.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 检查状态事务类
class CheckStateTask extends ConditionalAsyncTask {
	
	private final int commentId;
	private final int childIndex;
	private final int groupIndex;
	final MySelfCircle circle;

	CheckStateTask(MySelfCircle circle, Context context, int commentId, int childIndex, int groupIndex) {
		super(context);
		this.circle = circle;
		this.commentId = commentId;
		this.childIndex = childIndex;
		this.groupIndex = groupIndex;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(circle);
	}

	protected Void checkState(Integer... params) {
		// The Integer cast unboxes into deleteChildAction, which handleState reads later on the UI
		// thread.
		circle.deleteChildAction = (Integer) circle.dataService.deleteComment(circle, commentId);
		return null;
	}

	protected void handleState(Void result) {
		// Any result other than 1 leaves childIndex and deleteGroupIndex unchanged, yet message 3
		// is still posted.
		if (circle.deleteChildAction == 1) {
			circle.childIndex = childIndex;
			circle.deleteGroupIndex = groupIndex;
		}
		if (circle.handler != null) {
			circle.handler.sendEmptyMessage(3);
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkState((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleState((Void) result);
	}

}
