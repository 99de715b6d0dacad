/*
 * Dispatches MyAskingActivity messages. 0 refreshes the list. 1 opens MyAskingDetailsActivity with
 * the selected question's content, path, course type, time and list. 2 shows the delete result.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

class MyAskingHandler extends Handler {

	MyAskingHandler(MyAskingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.refreshList();
			break;
		case 1:
			Intent intent = new Intent(activity,
					MyAskingDetailsActivity.class);
			intent.putExtra("content", activity.content);
			intent.putExtra("path", activity.path);
			intent.putExtra("courseType", activity.courseType);
			intent.putExtra("time", activity.time);
			// The list is put as an Object array, which is Serializable as an array, so the
			// receiving screen reads back an array, not a List.
			intent.putExtra("list", (Serializable) activity.list.toArray());
			activity.startActivity(intent);
			break;
		case 2:
			activity.showDeleteResult();
			break;
		default:
			break;
		}
	}

	final MyAskingActivity activity;

}
