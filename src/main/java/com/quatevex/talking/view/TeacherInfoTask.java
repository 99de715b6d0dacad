/*
 * Loads a teacher's details in the background: whether the current user follows the teacher,
 * stored in isFavorite, and the teacher's info string. The post step sends handler message 0,
 * passes the info to showIntroduction and closes the loading dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class TeacherInfoTask extends ConditionalAsyncTask
{

    private String teacherInfo;
    final TeacherDetailsActivity activity;

    protected Object doInBackground(Object aobj[])
    {
        return loadTeacherInfo((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onTeacherInfoLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void loadTeacherInfo(Integer ainteger[])
    {
        // isFavorite is set here so that FollowTask later knows whether to follow or unfollow.
        activity.isFavorite = activity.dataHelper.isFollowing(TeacherDetailsActivity.userId, activity.teacherId);
        teacherInfo = activity.dataHelper.getUserInfo(activity.teacherId);
        return null;
    }

    protected void onTeacherInfoLoaded(Void void1)
    {
        activity.handler.sendEmptyMessage(0);
        activity.showIntroduction(teacherInfo);
        LoadingDialog.dismissLoading();
    }

    TeacherInfoTask(TeacherDetailsActivity teacherdetailsactivity, Context context)
    {
        super(context);
        activity = teacherdetailsactivity;
    }
}
