package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class AskQuestionsHandler extends Handler
{

    final AskTeacherQuestions activity;

    public void handleMessage(Message message)
    {
        // 0 follows the photo upload and 1 the saved question; any other what is ignored.
        switch (message.what)
        {
        case 0:
            activity.onImageUploaded();
            break;
        case 1:
            activity.onQuestionSaved();
            break;
        default:
            break;
        }
    }

    AskQuestionsHandler(AskTeacherQuestions askteacherquestions)
    {
        super();
        activity = askteacherquestions;
    }
}
