/*
 * Runs before any activity: it installs the crash handler and fills BaseActivity's toaster and
 * four image loaders, so BaseActivity.onCreate finds toaster already set.
 */
package com.quatevex.talking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quatevex.talking.tools.ToastHelper;

import net.tsz.afinal.FinalBitmap;

public class MyApplication extends Application {
	public static Context appContext;
	public static Activity currentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));
		BaseActivity.toaster = new ToastHelper(this);
		BaseActivity.largeImageLoader = new FinalBitmap(this);
		BaseActivity.smallImageLoader = new FinalBitmap(this);
		BaseActivity.imageLoader = new FinalBitmap(this);
		BaseActivity.avatarLoader = new FinalBitmap(this);
	}
}
