/*
 * Loads one page of answers for AnswerPageDetailsActivity. In the background it fetches the list
 * for the question, answer, offset and limit, stores it in sourceList with its size in
 * sourceCount, and broadcasts "bottom_textview_gone" through launchIntent. On the UI thread it
 * appends the items, posts message 2 to the activity's handler and closes the loading dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionManageApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 加载详细数据事务类
class LoadDetailsTask extends ConditionalAsyncTask {

	private final int questionId;
	private final int answerId;
	/**
	 * Passed straight to getAnswerPageList; this task keeps no paging state, so the caller chooses
	 * the next offset.
	 */
	private final int offset;
	private final int limit;
	final AnswerPageDetailsActivity activity;

	LoadDetailsTask(AnswerPageDetailsActivity activity, Context context, int questionId, int answerId,
			int offset, int limit) {
		super(context);
		this.activity = activity;
		this.questionId = questionId;
		this.answerId = answerId;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(activity);
	}

	protected Void loadPageDetails(Integer... params) {
		activity.sourceList = new QuestionManageApi().getAnswerPageList(
				questionId, answerId, offset, limit);
		// 发送广播
		activity.launchIntent.setAction("bottom_textview_gone");
		activity.launchIntent.putExtra("msg", "bottom_textview_gone");
		activity.sendBroadcast(activity.launchIntent);
		if (activity.sourceList != null) {
			activity.sourceCount = activity.sourceList.size();
		} else {
			// A null result counts as zero items, so sourceCount never keeps a previous page's
			// count.
			activity.sourceCount = 0;
			// 发送广播
			activity.launchIntent.setAction("bottom_textview_gone");
			activity.launchIntent.putExtra("msg", "bottom_textview_gone");
			activity.sendBroadcast(activity.launchIntent);
		}
		return null;
	}

	protected void handleDetails(Void result) {
		// 追加列表
		activity.appendSourceItems();
		activity.handler.sendEmptyMessage(2);
		// 关闭等待框
		LoadingDialog.dismissLoading();

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadPageDetails((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleDetails((Void) result);
	}

}
