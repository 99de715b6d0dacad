package com.quatevex.talking.view;

import android.view.View;

// 排序点击监听器
class SortClickListener implements View.OnClickListener {

	final MySelfCircle circle;
	private final int sortType;

	SortClickListener(MySelfCircle circle, int sortType) {
		this.circle = circle;
		this.sortType = sortType;
	}

	/**
	 * Stores the sort type before the comment dialog opens. FetchTopicsTask later sends it as
	 * pendingFlag.
	 */
	@Override
	public void onClick(View v) {
		circle.pendingFlag = sortType;
		circle.showCommentDialog();
		circle.dismissPopupMenu();
	}
}
