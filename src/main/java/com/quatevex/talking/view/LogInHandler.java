/*
 * Handles login outcomes for LogInActivity. Message 1 shows a success toast and sets
 * LogInActivity.loginStatus. It then saves the user info, stages the name, password, real name, id
 * and type in loginPrefsEditor, and copies them into LogInActivity's static fields before going
 * back. Message 2 shows a server-error toast, and any other code is ignored.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

import com.quatevex.talking.BaseActivity;

class LogInHandler extends Handler
{

    LogInHandler(LogInActivity logInActivity)
    {
        activity = logInActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            BaseActivity.toaster.show("登录成功");
            LogInActivity.loginStatus = true;
            activity.saveUserInfo();
            activity.loginPrefsEditor.putString("userName", activity.loginName);
            activity.loginPrefsEditor.putString("password", activity.password);
            activity.loginPrefsEditor.putString("realName", activity.loginRealName);
            activity.loginPrefsEditor.putInt("userId", activity.loginUserId);
            activity.loginPrefsEditor.putInt("userType", activity.loginUserType);
            LogInActivity.userId = activity.loginUserId;
            LogInActivity.userName = activity.loginName;
            LogInActivity.realName = activity.loginRealName;
            LogInActivity.userType = activity.loginUserType;
            activity.goBack();
            break;
        case 2:
            BaseActivity.toaster.show("服务器出错");
            break;
        default:
            break;
        }
    }

    final LogInActivity activity;
}
