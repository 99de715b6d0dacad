package com.quatevex.talking.view;

class VoicePollRunnable
    implements Runnable
{

    final TeacherVoiceActivity activity;

    public void run()
    {
        try
        {
            // Reposts itself every 3000 ms before anything else, so later runs stay scheduled.
            // Message 3 goes out once each time pollPending is cleared.
            activity.handler.postDelayed(this, 3000L);
            if (!activity.pollPending)
            {
                activity.handler.sendEmptyMessage(3);
                activity.pollPending = true;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    VoicePollRunnable(TeacherVoiceActivity teachervoiceactivity)
    {
        super();
        activity = teachervoiceactivity;
    }
}
