package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 获取评论任务类
class FetchListTask extends ConditionalAsyncTask {
	
	private final int dynamicId;
	final MySelfCircle circle;

	FetchListTask(MySelfCircle circle, Context context, int dynamicId) {
		super(context);
		this.circle = circle;
		this.dynamicId = dynamicId;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(circle);
	}

	/**
	 * The result goes to praiseResult; message 2 is what CircleMessageHandler maps to addPraiser.
	 */
	protected Void loadList(Integer... params) {
		circle.praiseResult = circle.dataService.addPraise(circle, dynamicId, BaseActivity.userId);
		return null;
	}

	/**
	 * Message 2 is posted whatever praiseResult holds. The dismiss call sits inside the handler
	 * null check.
	 */
	protected void handleList(Void result) {
		if (circle.handler != null) {
			circle.handler.sendEmptyMessage(2);
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadList((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleList((Void) result);
	}

}
