/*
 * Refreshes the favorite icon on every message, whatever its what value, so message 0 from
 * FollowTask or TeacherInfoTask updates it.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class TeacherDetailsHandler extends Handler
{

    final TeacherDetailsActivity activity;

    public void handleMessage(Message message)
    {
        activity.updateFavoriteIcon();
    }

    TeacherDetailsHandler(TeacherDetailsActivity teacherdetailsactivity)
    {
        super();
        activity = teacherdetailsactivity;
    }
}
