/*
 * Calls messageStore.updateOnline in the background with the number given to the constructor and
 * reports nothing back: it shows no dialog, sends no handler message and stores no result.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;

class VoiceDeleteTask extends ConditionalAsyncTask
{

    final TeacherVoiceActivity activity;
    /**
     * Passed unchanged to updateOnline, which is its only use.
     */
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
        // Sends voiceId as the user's online flag (1 on resume, 0 on pause). The pre and post steps
        // are empty.
        activity.messageStore.updateOnline(voiceId);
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
