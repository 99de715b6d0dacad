package com.quatevex.talking.view;

import android.content.Context;
import android.text.TextUtils;

import com.quatevex.talking.BaseActivity;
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
	 * an empty result, as a failed upload returns, or any exception marks the task failed.
	 */
	protected Void uploadFile(Integer... params) {
		try {
			File file = new File(messageSet.filePath);
			// 上传到服务器
			messageSet.avatarUrl = new QuestionSaveApi().uploadFile(
					fileName, file);
			failed = TextUtils.isEmpty(messageSet.avatarUrl);
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Message 0 is sent only when the upload succeeded; a failure closes the loading dialog and
	 * says so.
	 */
	protected void handleResult(Void result) {
		if (!failed) {
			messageSet.handler.sendEmptyMessage(0);
		} else {
			LoadingDialog.dismissLoading();
			BaseActivity.toaster.show("图片上传失败");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadFile((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

}
