/*
 * Fetches the label version on a background thread at splash start. If the version is empty or the
 * grade JSON download fails, it falls back to loadGradeList(false); otherwise it sends message 0
 * so splashHandler starts the login thread.
 */
package com.quatevex.talking;

import android.text.TextUtils;

class InitCheckThread extends Thread {
    final SplashActivity activity;

    InitCheckThread(SplashActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        final String newVersion = activity.fetchLabelVersion();
        if (TextUtils.isEmpty(newVersion)) {
            activity.loadGradeList(false);
        } else {
            if (!activity.downloadGradeJson(newVersion)) {
                activity.loadGradeList(false);
            } else {
                activity.splashHandler.sendEmptyMessage(0);
            }
        }
    }
}
