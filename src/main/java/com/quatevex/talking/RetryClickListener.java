/*
 * Click handler for the splash screen's network dialog that dismisses it and retries by calling
 * loadGradeList(false) on the splash activity.
 */
package com.quatevex.talking;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SplashActivity activity;

    RetryClickListener(SplashActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View img) {
        activity.networkDialog.dismiss();
        activity.loadGradeList(false);
    }
}
