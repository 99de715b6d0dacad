package com.quatevex.talking.view;

import android.view.View;

// 排序点击监听器
class SortClickListener implements View.OnClickListener {

	final MySelfCircle circle;
	private final int dynamicId;

	SortClickListener(MySelfCircle circle, int dynamicId) {
		this.circle = circle;
		this.dynamicId = dynamicId;
	}

	/**
	 * Stores the post id before the comment dialog opens. FetchTopicsTask later sends it as
	 * pendingFlag.
	 */
	@Override
	public void onClick(View v) {
		circle.pendingFlag = dynamicId;
		circle.showCommentDialog();
		circle.dismissPopupMenu();
	}
}
