/*
 * Sends content and mode through updatePhoto with MyMessageSet.userId in the background and stores
 * the reply in messageSet.result. On the UI thread, a reply of "1" posts message 2 for action 1 or
 * message 3 for action 2. Any other reply or action posts nothing, and the loading dialog is
 * dismissed in every case.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 表决事务类
class VoteTask extends ConditionalAsyncTask {
	
	private final String content;
	private final int mode;
	private final int action;
	final MyMessageSet messageSet;

	VoteTask(MyMessageSet messageSet, Context context, String content, int mode, int action) {
		super(context);
		this.messageSet = messageSet;
		this.content = content;
		this.mode = mode;
		this.action = action;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(messageSet);
	}

	protected Void sendVote(Integer... params) {
		// null is passed where LoadDataTask passes the avatar URL.
		messageSet.result = messageSet.messageService.updatePhoto(messageSet, null,
				MyMessageSet.userId, content, mode);
		return null;
	}

	protected void handleResult(Void result) {
		if (messageSet.result != null) {
			if (messageSet.result.equals("1")) {
				if (action == 1) {
					messageSet.handler.sendEmptyMessage(2);
				}
				if (action == 2) {
					messageSet.handler.sendEmptyMessage(3);
				}
			}
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendVote((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

}
