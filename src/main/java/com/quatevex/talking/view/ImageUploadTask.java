/*
 * Uploads the picture at the activity's picturePath under fileName, then sends it to the teacher
 * as a quick answer. A non-empty upload response is turned into an image URL with
 * UrlUtils.buildImageUrl and passed to saveQuickAnswer with -2 as the last argument, and the
 * result goes to imageSendResult. An empty response or any exception sets failed. The post step
 * shows a toast and a result message only on success.
 */
package com.quatevex.talking.view;

import android.content.Context;
import android.text.TextUtils;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.UrlUtils;

import java.io.File;

class ImageUploadTask extends ConditionalAsyncTask
{

    /**
     * Written in the background step and read in the post step; it starts false for each new task.
     */
    boolean failed;
    private String response;
    /**
     * Kept so that the post step shows the same URL that was sent.
     */
    private String imageUrl;
    final TeacherVoiceActivity activity;
    private final String fileName;

    protected Object doInBackground(Object aobj[])
    {
        return uploadImage((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onImageUploaded((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void uploadImage(Integer ainteger[])
    {
        try
        {
            File file = new File(activity.picturePath);
            String s = activity.messageStore.uploadFile(fileName, file);
            response = s;
            if (response != null && !TextUtils.isEmpty(response))
            {
                imageUrl = UrlUtils.buildImageUrl(response);
                activity.imageSendResult = activity.messageStore.saveQuickAnswer(imageUrl, BaseActivity.userId, activity.teacherId, -2);
            } else
            {
                failed = true;
            }
        }
        catch (Exception exception)
        {
            failed = true;
            exception.printStackTrace();
        }
        return null;
    }

    protected void onImageUploaded(Void void1)
    {
        // Success needs no failure and a send result of 1. An empty upload response skips the
        // send and counts as a failure, so an earlier send's result is not shown again.
        if (!failed)
            if (activity.imageSendResult == 1)
            {
                BaseActivity.toaster.show("\u56FE\u7247\u53D1\u9001\u6210\u529F");
                activity.showResultMessage("\u56FE\u7247\u53D1\u9001\u6210\u529F", activity.imageSendResult, -2, imageUrl);
            }
    }

    ImageUploadTask(TeacherVoiceActivity teachervoiceactivity, Context context, String s)
    {
        super(context);
        activity = teachervoiceactivity;
        fileName = s;
    }
}
