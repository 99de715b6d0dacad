package com.quatevex.talking;

/**
 * Short toast through BaseActivity.toaster (application context); the caller's thread must have a
 * looper. BaseActivity.ToastUtil extends this, so both forms work.
 */
public class ToastUtil {

	public static void show(String msg) {
		BaseActivity.toaster.showToast(msg);
	}
}
