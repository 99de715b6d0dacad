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
            activity.loginPrefsEditor.putString("userName", activity.userName3);
            activity.loginPrefsEditor.putString("password", activity.password);
            activity.loginPrefsEditor.putString("realName", activity.realName2);
            activity.loginPrefsEditor.putInt("userId", activity.userId3);
            activity.loginPrefsEditor.putInt("userType", activity.type2);
            LogInActivity.userId = activity.userId3;
            LogInActivity.userName = activity.userName3;
            LogInActivity.realName = activity.realName2;
            LogInActivity.userType = activity.type2;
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
