/*
 * Runnable that shows "添加成功" through the shared BaseActivity toaster; TeacherListeningApi posts it
 * to the UI thread after a successful booking.
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class AddSuccessToast implements Runnable {
	final TeacherListeningApi owner;
	AddSuccessToast(TeacherListeningApi owner) {this.owner = owner;}
	@Override
	public void run() {
		BaseActivity.toaster.show("添加成功");
    }
}
