/*
 * Uploads one image file for an answer and reports back to AnswerPageDetailsActivity. The
 * background step hands the file at filePath to QuestionSaveApi.uploadFile under fileName, stores
 * the returned string as the activity's picturePath and clears its uploading flag. Any exception
 * sets failed instead, and uploading is still cleared. The post step then sends handler message 0
 * on success, or clears picturePath and shows a toast on failure.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.QuestionSaveApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.io.File;

class AnswerImageUploadTask extends ConditionalAsyncTask
{

    /**
     * Set only in the background step's catch block and read after it in the post step.
     */
    boolean failed;
    final AnswerPageDetailsActivity activity;
    private final String filePath;
    private final String fileName;

    protected Object doInBackground(Object aobj[])
    {
        return uploadAnswerImage((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onAnswerImageUploaded((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void uploadAnswerImage(Integer ainteger[])
    {
        try
        {
            File file = new File(filePath);
            String s = (new QuestionSaveApi()).uploadFile(fileName, file);
            activity.picturePath = s;
            activity.uploading = false;
        }
        catch (Exception exception)
        {
            failed = true;
            activity.uploading = false;
            exception.printStackTrace();
        }
        return null;
    }

    protected void onAnswerImageUploaded(Void void1)
    {
        if (!failed)
        {
            activity.handler.sendEmptyMessage(0);
        } else
        {
            activity.picturePath = null;
            BaseActivity.toaster.show("\u56FE\u7247\u4E0A\u4F20\u5931\u8D25");
        }
    }

    AnswerImageUploadTask(AnswerPageDetailsActivity answerpagedetailsactivity, Context context, String s, String s1)
    {
        super(context);
        activity = answerpagedetailsactivity;
        filePath = s;
        fileName = s1;
    }
}
