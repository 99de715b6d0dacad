/*
 * Toggles whether the current user follows a teacher. The background step calls dataHelper.follow
 * when isFavorite is false and unfollow when it is true, and stores the returned value as the new
 * isFavorite. The post step sends handler message 0 and closes the loading dialog.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class FollowTask extends ConditionalAsyncTask
{

    final TeacherDetailsActivity activity;

    protected Object doInBackground(Object aobj[])
    {
        return toggleFollow((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onFollowToggled((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void toggleFollow(Integer ainteger[])
    {
        // A userId of 0 skips both calls: a toast is shown and isFavorite keeps its value, though
        // message 0 still goes out in the post step.
        if (TeacherDetailsActivity.userId == 0)
            BaseActivity.toaster.show(activity, "\u9700\u8981\u767B\u5F55");
        else
        if (!activity.isFavorite)
            activity.isFavorite = activity.dataHelper.follow(TeacherDetailsActivity.userId, activity.teacherId);
        else
            activity.isFavorite = activity.dataHelper.unfollow(TeacherDetailsActivity.userId, activity.teacherId);
        return null;
    }

    protected void onFollowToggled(Void void1)
    {
        activity.handler.sendEmptyMessage(0);
        LoadingDialog.dismissLoading();
    }

    FollowTask(TeacherDetailsActivity teacherdetailsactivity, Context context)
    {
        super(context);
        activity = teacherdetailsactivity;
    }
}
