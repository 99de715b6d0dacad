/*
 * Runnable that addPraise posts to the UI thread after a successful like, showing the like-success
 * text.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class LikeSuccessNotifier implements Runnable {
	final CircleDynamicApi owner;

	LikeSuccessNotifier(CircleDynamicApi outterThis) {
		this.owner = outterThis;
	}

	@Override
	public void run() {
		BaseActivity.toaster.show("点赞成功");
	}
}
