/*
 * Shows a short toast with the stored message, using the Activity's application context.
 * ToastHelper posts it through runOnUiThread, so it runs on the UI thread.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable
{
    private final Activity activity;
    private final String  message;

    ToastRunnable( Activity activity, String message )
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText( activity.getApplicationContext(), message, Toast.LENGTH_SHORT )
                .show();
    }
}
