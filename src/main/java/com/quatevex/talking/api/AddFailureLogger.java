/*
 * Runnable that shows a fixed add-failure message through the shared BaseActivity.toaster when
 * run.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class AddFailureLogger implements Runnable {
	final TeacherListeningApi owner;

	AddFailureLogger(TeacherListeningApi outterThis) {
		this.owner = outterThis;
	}

	@Override
	public void run() {
		BaseActivity.toaster.show("添加失败");
	}
}
