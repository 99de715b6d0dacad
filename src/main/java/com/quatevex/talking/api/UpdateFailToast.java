/*
 * Runnable that shows "修改失败" through the shared toaster; PhotoUploadApi.updatePhoto posts it when
 * the update code is not "1".
 */
package com.quatevex.talking.api;

import com.quatevex.talking.BaseActivity;

class UpdateFailToast implements Runnable {
	final PhotoUploadApi owner;
	UpdateFailToast(PhotoUploadApi owner) {this.owner = owner;}
	@Override
	public void run() {
		BaseActivity.toaster.show("修改失败");
    }
}
