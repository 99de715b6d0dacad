/*
 * Click handler for the splash screen's network dialog that dismisses the dialog and finishes the
 * splash activity.
 */
package com.quatevex.talking;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final SplashActivity activity;
	
	ExitClickListener(SplashActivity host) {
		activity = host;
	}
	
	@Override
	public void onClick(View img) {
        activity.networkDialog.dismiss();
		activity.finish();
	}
}
