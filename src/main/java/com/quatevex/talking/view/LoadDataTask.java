/*
 * Sends messageSet.avatarUrl with MyMessageSet.userId through uploadPhoto in the background and
 * keeps the reply in messageSet.result. Completion only dismisses the loading dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 加载数据事务类
class LoadDataTask extends ConditionalAsyncTask {
	
	final MyMessageSet messageSet;

	LoadDataTask(MyMessageSet messageSet, Context context) {
		super(context);
		this.messageSet = messageSet;
	}

	/**
	 * No dialog is shown here, so handleResult closes whatever LoadingDialog is showing, such as
	 * one DownloadTask leaves open after a successful upload.
	 */
	@Override
	protected void onPreExecute() {
		
	}

	protected Void loadData(Integer... params) {
		messageSet.result = messageSet.messageService.uploadPhoto(messageSet,
				messageSet.avatarUrl, MyMessageSet.userId);
		return null;
	}

	protected void handleResult(Void result) {
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadData((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

}
