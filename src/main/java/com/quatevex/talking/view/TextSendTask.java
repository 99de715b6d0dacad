/*
 * Sends a text quick answer from the current user to the activity's teacher in the background. The
 * post step acts only when textSendResult is 1: it shows a toast, clears the input box and adds
 * the sent text as a result message.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;

class TextSendTask extends ConditionalAsyncTask
{

    final TeacherVoiceActivity activity;
    private final String text;

    protected Object doInBackground(Object aobj[])
    {
        return sendText((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onTextSent((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void sendText(Integer ainteger[])
    {
        // Sent with -1 as the last argument, and the result is stored in activity.textSendResult.
        activity.textSendResult = activity.messageStore.saveQuickAnswer(text, BaseActivity.userId, activity.teacherId, -1);
        return null;
    }

    protected void onTextSent(Void void1)
    {
        if (activity.textSendResult == 1)
        {
            BaseActivity.toaster.show("\u6587\u672C\u53D1\u9001\u6210\u529F");
            // The box is cleared only after a confirmed send, so a failed send keeps the text for
            // another try.
            activity.inputEdit.setText("");
            activity.showResultMessage("\u6587\u672C\u53D1\u9001\u6210\u529F", activity.textSendResult, -1, text);
        }
    }

    TextSendTask(TeacherVoiceActivity teachervoiceactivity, Context context, String s)
    {
        super(context);
        activity = teachervoiceactivity;
        text = s;
    }
}
