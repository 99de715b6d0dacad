/*
 * Dispatches messages for the voice chat screen. Message 0 builds the list view. Message 3, which
 * VoicePollRunnable sends, polls for new messages for the current user and teacher. Other values
 * are ignored.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

import com.quatevex.talking.BaseActivity;

class TeacherVoiceHandler extends Handler
{

    final TeacherVoiceActivity activity;

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            activity.setupListView();
            break;
        case 3:
            activity.pollNewMessages(BaseActivity.userId, activity.teacherId);
            break;
        default:
            break;
        }
    }

    TeacherVoiceHandler(TeacherVoiceActivity teachervoiceactivity)
    {
        super();
        activity = teachervoiceactivity;
    }
}
