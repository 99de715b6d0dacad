/*
 * Runnable that shows the add-failure text as a short Android Toast on the Activity it was given
 * at construction.
 */
package com.quatevex.talking.api;

import android.app.Activity;
import android.widget.Toast;

class AddFailureToast implements Runnable {
	final TeacherListeningApi owner;
	private final Activity activity;

	AddFailureToast(TeacherListeningApi outterThis, Activity activity) {
		this.owner = outterThis;
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, "添加失败", Toast.LENGTH_SHORT).show();
	}
}
