/*
 * Background thread that stores the versionCode and Activity captured by checkUpdate and calls
 * UpdateChecker.requestVersion with them, keeping the HTTP request off the calling thread.
 */
package com.quatevex.talking.tools;

import android.app.Activity;

final class VersionCheckThread extends Thread
{
    final UpdateChecker owner;
    private final int versionCode;
    private final Activity activity;

    VersionCheckThread(UpdateChecker updateChecker, int paramInt, Activity paramActivity)
    {
        this.owner = updateChecker;
        this.versionCode = paramInt;
        this.activity = paramActivity;
    }

    public void run()
    {
        owner.requestVersion(this.versionCode, this.activity);
    }
}
