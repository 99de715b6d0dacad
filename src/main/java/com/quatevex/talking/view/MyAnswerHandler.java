/*
 * Forwards message 0 to MyAnswerActivity.updateList and returns without action for every other
 * code.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class MyAnswerHandler extends Handler {
	MyAnswerHandler(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 0:
			activity.updateList();
			break;
		}
	}

	final MyAnswerActivity activity;

}
