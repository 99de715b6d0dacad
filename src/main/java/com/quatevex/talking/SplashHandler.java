/*
 * Dispatches splash messages: what 0 starts the login thread, what 2 starts the data thread, and
 * any other value is ignored.
 */
package com.quatevex.talking;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler  {
    final SplashActivity activity;

    SplashHandler(SplashActivity host) {
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 0:
            activity.startLoginThread();
            break;

        case 2:
            activity.startDataThread();
            break;
        }
    }
}
