/*
 * Runnable that CircleDynamicApi.deleteComment posts to the UI thread to show the delete-comment
 * failure text.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class DeleteCommentFailureNotifier implements Runnable {
	final CircleDynamicApi owner;

	DeleteCommentFailureNotifier(CircleDynamicApi outterThis) {
		this.owner = outterThis;
	}

	@Override
	public void run() {
		BaseActivity.toaster.show("删除评论失败");
	}
}
