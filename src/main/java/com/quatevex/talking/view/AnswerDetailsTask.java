/*
 * Saves an answer in the background through AnswerApi.saveAnswer with the question, answer and
 * user ids, the text and the image URL given to the constructor. The returned String is stored in
 * the activity's saveResult. The post step then sends handler message 1 and closes the loading
 * dialog that the pre step opened.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class AnswerDetailsTask extends ConditionalAsyncTask
{

    final AnswerPageDetailsActivity activity;
    private final int questionId;
    private final int answerId;
    private final int userId;
    private final String content;
    private final String imageUrl;

    protected Object doInBackground(Object aobj[])
    {
        return loadAnswerDetails((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onAnswerDetailsLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void loadAnswerDetails(Integer ainteger[])
    {
        // The result of saveAnswer is cast to String, so any other return type throws
        // ClassCastException in the background step. Message 1 is sent only after saveResult is
        // set.
        activity.saveResult = (String)(new AnswerApi()).saveAnswer(questionId, answerId, userId, content, imageUrl);
        return null;
    }

    /**
     * The loading dialog is dismissed here whatever saveResult holds, so every save that reaches
     * the post step closes it.
     */
    protected void onAnswerDetailsLoaded(Void void1)
    {
        activity.handler.sendEmptyMessage(1);
        LoadingDialog.dismissLoading();
    }

    AnswerDetailsTask(AnswerPageDetailsActivity answerpagedetailsactivity, Context context, int i, int j, int k, String s, String s1)
    {
        super(context);
        activity = answerpagedetailsactivity;
        questionId = i;
        answerId = j;
        userId = k;
        content = s;
        imageUrl = s1;
    }
}
