package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

//查询状态事务类
class QueryStatusTask extends ConditionalAsyncTask {
	
	private final int dynamicId;
	private final int position;
	final MySelfCircle circle;

	QueryStatusTask(MySelfCircle circle, Context context, int dynamicId, int position) {
		super(context);
		this.circle = circle;
		this.dynamicId = dynamicId;
		this.position = position;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(circle);
	}

	/**
	 * The status is stored in deleteGroupAction and read by handleStatus on the UI thread.
	 */
	protected Void queryStatus(Integer... params) {
		circle.deleteGroupAction = circle.dataService.deleteDynamic(circle, dynamicId);
		return null;
	}

	/**
	 * Only status 1 records position as the group to delete and posts message 4. With a null
	 * handler nothing is posted, but the dialog is still dismissed.
	 */
	protected void handleStatus(Void result) {
		if (circle.handler != null) {
			if (circle.deleteGroupAction == 1) {
				// 删除
				circle.deleteGroupPosition = position;
				circle.handler.sendEmptyMessage(4);
			}
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryStatus((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleStatus((Void) result);
	}

}
