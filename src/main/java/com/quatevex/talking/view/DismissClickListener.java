/*
 * Closes MySelfCircle's confirmDialog on click, with no other effect.
 */
package com.quatevex.talking.view;

import android.view.View;

// 对话框点击监听器
class DismissClickListener implements View.OnClickListener {

	final MySelfCircle circle;

	DismissClickListener(MySelfCircle circle) {
		this.circle = circle;
	}

	@Override
	public void onClick(View v) {
		circle.confirmDialog.dismiss();
	}

}
