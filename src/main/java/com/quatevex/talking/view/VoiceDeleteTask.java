package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;

class VoiceDeleteTask extends ConditionalAsyncTask
{

    final TeacherVoiceActivity activity;
    private final int voiceId;

    protected Object doInBackground(Object aobj[])
    {
        return deleteVoice((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onVoiceDeleted((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void deleteVoice(Integer ainteger[])
    {
        // Only removes voiceId from messageStore. The pre and post steps are empty, so itemList
        // and the adapter are not updated here.
        activity.messageStore.deleteVoice(voiceId);
        return null;
    }

    protected void onVoiceDeleted(Void void1)
    {
    }

    VoiceDeleteTask(TeacherVoiceActivity teachervoiceactivity, Context context, int i)
    {
        super(context);
        activity = teachervoiceactivity;
        voiceId = i;
    }
}
