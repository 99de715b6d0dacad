/*
 * Runnable that shows "修改成功" through the shared toaster; updatePhoto posts it once the update
 * returns code "1".
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class UpdateSuccessToast implements Runnable {
	final PhotoUploadApi owner;
	UpdateSuccessToast(PhotoUploadApi owner) {this.owner = owner;}
	@Override
	public void run() {
		BaseActivity.toaster.show("修改成功");
    }
}
