package com.quatevex.talking.view;

import android.view.View;

// 图片索引点击监听器
class IndexClickListener implements View.OnClickListener {
	private final int dynamicId;
	final MySelfCircle circle;

	IndexClickListener(MySelfCircle circle, int dynamicId) {
		this.circle = circle;
		this.dynamicId = dynamicId;
	}

	/**
	 * Passes the dynamicId fixed at construction, not anything taken from the clicked view.
	 */
	@Override
	public void onClick(View v) {
		circle.praiseCircle(dynamicId);
	}

}
