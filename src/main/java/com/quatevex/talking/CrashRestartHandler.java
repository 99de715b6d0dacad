/*
 * Relaunches the app's launch activity when an uncaught exception reaches this handler, then calls
 * com.umeng.a.g.d with the app context and kills the current process.
 */
package com.quatevex.talking;

import android.content.Intent;

class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    final MyApplication app;
    CrashRestartHandler(MyApplication application) {
        app = application;
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        app.startActivity(intent);
        com.umeng.a.g.d(MyApplication.appContext);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
