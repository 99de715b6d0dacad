/*
 * Shows MyAskingDetailsActivity's conversation list whenever any message arrives, whatever its
 * code.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatevex.talking.adapter.ChatAdapter;

class MyAskingDetailsHandler extends Handler {

	MyAskingDetailsHandler(MyAskingDetailsActivity myaskingdetailsactivity) {
		activity = myaskingdetailsactivity;
	}

	@Override
	public void handleMessage(Message message) {
		// A null list shows the empty view. An empty, non-null list changes nothing. A non-empty
		// list gets a ChatAdapter that is created once and reused.
		if (activity.detailItems != null) {
			if (activity.detailItems.size() != 0) {
				if (activity.adapter == null)
					activity.adapter = new ChatAdapter(activity,
							activity.detailItems,
							MyAskingDetailsActivity.userId);
				activity.listView.setAdapter(activity.adapter);
			}
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	final MyAskingDetailsActivity activity;
}
