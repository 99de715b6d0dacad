package com.quatevex.talking.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler
{

    final RegisterActivity activity;

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            // registerResult is the Integer that RegisterTask stores before it sends message 0. Only a
            // result of 1 opens LogInActivity and finishes this screen.
            if (activity.registerResult == 1)
            {
                Intent intent = new Intent(activity, LogInActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            break;
        default:
            break;
        }
    }

    RegisterHandler(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }
}
