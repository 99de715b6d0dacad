/*
 * Registers an account in the background through RegisterApi, using the activity's account,
 * confirmPassword and inviteCode. The returned code is stored as an Integer in registerResult. The
 * post step sends handler message 0 and closes the loading dialog opened in the pre step.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.RegisterApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class RegisterTask extends ConditionalAsyncTask
{

    final RegisterActivity activity;

    protected Object doInBackground(Object aobj[])
    {
        return registerInBackground((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onRegistered((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void registerInBackground(Integer ainteger[])
    {
        // The return code of register is kept in registerResult, which RegisterHandler compares with
        // 1.
        int i = (new RegisterApi()).register(activity.account, activity.confirmPassword, activity.inviteCode, activity);
        activity.registerResult = Integer.valueOf(i);
        return null;
    }

    /**
     * Message 0 is sent for every result code, not only for success.
     */
    protected void onRegistered(Void void1)
    {
        activity.handler.sendEmptyMessage(0);
        LoadingDialog.dismissLoading();
    }

    RegisterTask(RegisterActivity registeractivity, Context context)
    {
        super(context);
        activity = registeractivity;
    }
}
