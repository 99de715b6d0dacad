/*
 * Shows short toasts with the Application context. showToast must be called from a thread that can
 * show toasts. showToastOnUiThread posts a ToastRunnable to the given Activity's UI thread, which
 * suits callers on other threads. The show overloads only forward to these two methods.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class ToastHelper {

    Application application;

    public ToastHelper(Application application) {
        super();
        this.application = application;
    }

    public void showToastOnUiThread(Activity activity, final String message) {
        activity.runOnUiThread(new ToastRunnable(activity, message));
    }

    public void showToast(final String message) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    public void show(String message) {
        showToast(message);
    }

    public void show(Activity activity, String message) {
        showToastOnUiThread(activity, message);
    }
}
