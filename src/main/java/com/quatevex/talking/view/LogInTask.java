/*
 * Logs in through LoginApi with the user name and password captured at construction, with a
 * loading dialog shown around the call. The result lands in activity.configInfo. Afterwards only a
 * result whose getVersion() equals 1 posts message 1 to the activity's handler. The dialog is
 * dismissed in every case.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quatevex.talking.api.LoginApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class LogInTask extends ConditionalAsyncTask
{
    @SuppressLint({"ShowToast"})
    protected Void login(Integer params[])
    {
        activity.configInfo = (new LoginApi()).login(mUser, mPw, activity);
        return null;
    }

    protected void finishLogin(Void result)
    {
        // getVersion() is called without a null check, so configInfo must not be null here. Any
        // version other than 1 leaves the screen unchanged apart from the closed dialog.
        if(activity.configInfo.getVersion() == 1)
        {
            activity.handler.sendEmptyMessage(1);
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return login((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        finishLogin((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    private final String mUser;
    private final String mPw;
    final LogInActivity activity;

    LogInTask(LogInActivity loginactivity, Context context, String s, String s1)
    {
        super(context);
        activity = loginactivity;
        mUser = s;
        mPw = s1;
    }
}
