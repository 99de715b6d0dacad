package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

import java.io.File;

// 上传文件事务类
class DownloadTask extends ConditionalAsyncTask {
	
	boolean failed = false;
	private final String fileName;
	final MyMessageSet messageSet;

	DownloadTask(MyMessageSet messageSet, Context context, String fileName) {
		super(context);
		this.messageSet = messageSet;
		this.fileName = fileName;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(messageSet);
	}

	/**
	 * Uploads the file at messageSet.filePath and keeps the returned URL in messageSet.avatarUrl;
	 * any exception marks the task failed.
	 */
	protected Void downloadFile(Integer... params) {
		try {
			File file = new File(messageSet.filePath);
			// 上传到服务器
			messageSet.avatarUrl = new QuestionSaveApi().uploadFile(
					fileName, file);
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Message 0 is sent only when the upload threw nothing.
	 */
	protected void handleResult(Void result) {
		if (!failed) {
			messageSet.handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

}
