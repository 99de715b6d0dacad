/*
 * Runnable that shows the already-liked message through BaseActivity.toaster; addPraise posts it
 * to the UI thread.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class AlreadyLikedNotifier implements Runnable {
	final CircleDynamicApi owner;

	AlreadyLikedNotifier(CircleDynamicApi outterThis) {
		this.owner = outterThis;
	}

	@Override
	public void run() {
		BaseActivity.toaster.show("以赞过");
	}
}
