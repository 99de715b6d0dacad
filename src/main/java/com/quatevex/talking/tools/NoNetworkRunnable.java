/*
 * UpdateChecker posts this to the UI thread when no network is available; it shows a short toast
 * through the shared BaseActivity toaster.
 */
package com.quatevex.talking.tools;

import com.quatevex.talking.BaseActivity;

final class NoNetworkRunnable
        implements Runnable
{
    NoNetworkRunnable(UpdateChecker updateChecker)
    {
    }

    public void run()
    {
        BaseActivity.toaster.showToast("没有网络");
    }
}
