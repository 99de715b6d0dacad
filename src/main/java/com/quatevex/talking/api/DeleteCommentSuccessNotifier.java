/*
 * Runnable that CircleDynamicApi.deleteComment posts to the UI thread to show the delete-comment
 * success text.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class DeleteCommentSuccessNotifier implements Runnable {
	final CircleDynamicApi owner;

	DeleteCommentSuccessNotifier(CircleDynamicApi outterThis) {
		this.owner = outterThis;
	}

	@Override
	public void run() {
		BaseActivity.toaster.show("删除评论成功");
	}
}
