/*
 * Closes MyAskingActivity's dialog when the attached view is clicked.
 */
package com.quatevex.talking.view;

import android.view.View;

class MyAskingDismissListener implements View.OnClickListener {

	MyAskingDismissListener(MyAskingActivity myaskingactivity) {
		activity = myaskingactivity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}

	final MyAskingActivity activity;
}
