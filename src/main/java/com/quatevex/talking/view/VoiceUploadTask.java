package com.quatevex.talking.view;

import android.content.Context;
import android.text.TextUtils;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class VoiceUploadTask extends ConditionalAsyncTask
{

    final TeacherVoiceActivity activity;
    private final String filePath;
    private final String fileName;
    private final int duration;

    protected Object doInBackground(Object aobj[])
    {
        return uploadVoice((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onVoiceUploaded((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void uploadVoice(Integer ainteger[])
    {
        File file = new File(filePath);
        String s = activity.messageStore.uploadFileOrEmpty(fileName, file);
        // A null or empty upload result sends nothing, and an earlier send's result is not shown
        // again. The voice is sent only if the built URL starts with "http", with duration as the
        // last argument; text sends -1 there and images send -2.
        activity.voiceSendResult = 0;
        if (s != null && !TextUtils.isEmpty(s))
        {
            activity.picturePath = activity.buildAudioUrl(s);
            if (activity.picturePath.startsWith("http"))
                activity.voiceSendResult = activity.messageStore.saveQuickAnswer(activity.picturePath, BaseActivity.userId, activity.teacherId, duration);
        }
        return null;
    }

    protected void onVoiceUploaded(Void void1)
    {
        // Success is shown only when the send call returned 1.
        if (activity.voiceSendResult == 1)
            activity.showResultMessage("\u58F0\u97F3\u53D1\u9001\u6210\u529F", activity.voiceSendResult, duration, activity.picturePath);
    }

    VoiceUploadTask(TeacherVoiceActivity teachervoiceactivity, Context context, String s, String s1, int i)
    {
        super(context);
        activity = teachervoiceactivity;
        filePath = s;
        fileName = s1;
        duration = i;
    }
}
