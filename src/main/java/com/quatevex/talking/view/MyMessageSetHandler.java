/*
 * Handles MyMessageSet messages. 0 builds the avatar image URL and submits it only when
 * MyMessageSet.userId is not 0, otherwise it shows a login prompt. 2 and 3 write the sex or mobile
 * value into the editor and commit it.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.UrlUtils;

class MyMessageSetHandler extends Handler {
	MyMessageSetHandler(MyMessageSet mymessageset) {
		this.activity = mymessageset;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.imageUrl = UrlUtils.buildImageUrl(activity.avatarUrl);
			if (MyMessageSet.userId != 0)
				activity.submitAvatar();
			else
				BaseActivity.toaster.show("您要登录才能更换头像");
			break;
		case 2:
			activity.editor.putInt("sex", activity.sex);
			activity.editor.commit();
			break;
		case 3:
			activity.editor.putString("mobile", activity.mobile);
			activity.editor.commit();
			break;
		default:
			break;
		}
	}

	final MyMessageSet activity;
}
