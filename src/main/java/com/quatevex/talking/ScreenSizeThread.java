/*
 * Reads the default display size on a background thread and stores it on the splash activity. Once
 * both values are non-zero it commits them to preferences as width and height.
 */
package com.quatevex.talking;

class ScreenSizeThread extends Thread {
    final SplashActivity activity;

    ScreenSizeThread(SplashActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        boolean flag = false;

        // There is no pause between reads, and a zero in either dimension repeats the read.
        while (!flag) {
            activity.screenWidth = activity.windowManager.getDefaultDisplay()
                    .getWidth();
            activity.screenHeight = activity.windowManager.getDefaultDisplay()
                    .getHeight();

            if (activity.screenWidth != 0 && activity.screenHeight != 0) {
				activity.prefsEditor.putInt("width", activity.screenWidth).putInt("height", activity.screenHeight);
				activity.prefsEditor.commit();
                flag = true;
            }
        }
    }
}
