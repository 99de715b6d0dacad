/*
 * Reads the cached grade JSON. With more than 10 entries it keeps the splash up for at least 2000
 * ms after createdAt and then sends message 2 to start the data thread. A shorter array calls
 * loadGradeList(true), and any exception in the try, including a null array, sends message 0
 * instead.
 */
package com.quatevex.talking;

class SplashWaitThread extends Thread {
    final SplashActivity activity;

    SplashWaitThread(SplashActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        try {
            BaseActivity.gradeJsonArray = activity.readGradeJson();
            if (BaseActivity.gradeJsonArray.length() > 10) {
                activity.startTime = System.currentTimeMillis() - activity.createdAt;
                // For example, 500 ms elapsed gives a 1500 ms sleep. An interrupt skips the
                // message entirely.
                if (activity.startTime < 2000) {
                    try {
                        Thread.sleep(2000 - activity.startTime);
                        activity.splashHandler.sendEmptyMessage(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.splashHandler.sendEmptyMessage(2);
                }
            } else {
                activity.loadGradeList(true);
            }
        } catch (Exception e) {
            activity.splashHandler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }
}
