/*
 * Attached to the first group's avatar area by the adapter; a tap only asks MySelfCircle to pick
 * and crop an image.
 */
package com.quatevex.talking.view;

import android.view.View;

// 头像图片点击监听器
class CommentClickListener implements View.OnClickListener {
	final CircleExpandableAdapter adapter;

	CommentClickListener(CircleExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.circle.pickCropImage();
	}

}
