/*
 * Polls isBusy on a background thread without pause until the splash activity is free, then leaves
 * the splash screen once. It dismisses the network dialog and drops prefs and windowManager.
 * Setting autoLogin ends the loop. A launch bundle goes to openMainWithPush; otherwise
 * MainActivity starts directly. If autoLogin is already true, nothing runs.
 */
package com.quatevex.talking;

import android.content.Intent;
import android.os.Bundle;

class StartMainThread extends Thread {
    final SplashActivity activity;

    StartMainThread(SplashActivity host) {
        activity = host;
    }

    @Override
    public void run(){
		while(!activity.autoLogin){
			if (activity.isBusy()) continue;
            final Bundle	bundle = activity.getIntent().getExtras();
			if (activity.networkDialog != null) {
				activity.networkDialog.dismiss();
				activity.networkDialog = null;
			}
			if (activity.prefs != null) {
				activity.prefs = null;
			}
			if (activity.windowManager != null) {
				activity.windowManager = null;
			}
			activity.autoLogin = true;
            if (null != bundle) {
                activity.openMainWithPush(bundle);
            } else {
                final Intent	intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
