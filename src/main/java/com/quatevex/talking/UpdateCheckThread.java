/*
 * Checks for a newer label version. When the fetched version is non-empty and differs from
 * gradeVersion, it deletes the grade file and downloads the new JSON, falling back to
 * loadGradeList(false) if the download fails. Otherwise, or after a successful download, message 0
 * starts the login.
 */
package com.quatevex.talking;

class UpdateCheckThread extends Thread {
    final SplashActivity activity;

    UpdateCheckThread(SplashActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        final String newVersion = activity.fetchLabelVersion();
        if (newVersion.length() > 0 && !activity.gradeVersion.equals(newVersion)) {
            activity.deleteGradeFile();
            if (!activity.downloadGradeJson(newVersion)) {
                activity.loadGradeList(false);
            } else {
                activity.splashHandler.sendEmptyMessage(0);
            }
        } else {
            activity.splashHandler.sendEmptyMessage(0);
        }
    }
}
