/*
 * Maps message codes 1 to 5, posted by the background tasks, to MySelfCircle updates on the Looper
 * thread this Handler was created on. Other codes are ignored.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

// 消息处理类
class CircleMessageHandler extends Handler {
	
	final MySelfCircle circle;

	CircleMessageHandler(MySelfCircle circle) {
		this.circle = circle;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			circle.updateGroupMembers();
			break;
		case 2:
			circle.addPraiser();
			break;
		case 3:
			circle.deleteChildComment();
			break;
		case 4:
			circle.deleteGroup();
			break;
		case 5:
			circle.clearCircles();
			break;
		}
	}
}
