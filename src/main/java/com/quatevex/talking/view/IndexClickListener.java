package com.quatevex.talking.view;

import android.view.View;

// 图片索引点击监听器
class IndexClickListener implements View.OnClickListener {
	private final int index;
	final MySelfCircle circle;

	IndexClickListener(MySelfCircle circle, int index) {
		this.circle = circle;
		this.index = index;
	}

	/**
	 * Passes the index fixed at construction, not anything taken from the clicked view.
	 */
	@Override
	public void onClick(View v) {
		circle.praiseCircle(index);
	}

}
