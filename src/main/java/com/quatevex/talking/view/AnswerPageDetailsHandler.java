/*
 * Runs AnswerPageDetailsActivity's UI updates by message.what. 0 ends an image upload and stores
 * the URL built from picturePath. 1 clears the answer form and reloads up to 100 answers, but only
 * when saveResult equals the fixed success text, and it then toasts saveResult whatever it holds.
 * 2 rebuilds the adapter.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.UrlUtils;

class AnswerPageDetailsHandler extends Handler {
	AnswerPageDetailsHandler(AnswerPageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.finishUpload();
			activity.uploadedUrl = UrlUtils.buildImageUrl(activity.picturePath);
			break;
		case 1:
			if (activity.saveResult.equals("上传成功")) {
				activity.answerInput.setText("");
				activity.displayList.clear();
				activity.draftText = null;
				activity.uploadedUrl = null;
				activity.loadAnswerList(activity.questionId, activity.answerId, 1, 100);
				activity.picturePath = null;
			}
			BaseActivity.toaster.show(activity.saveResult);
			break;
		case 2:
			activity.setupAdapter();
			break;
		default:
			break;
		}
	}

	final AnswerPageDetailsActivity activity;
}
