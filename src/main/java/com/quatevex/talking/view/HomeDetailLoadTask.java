/*
 * Saves one answer through AnswerApi with a loading dialog shown around the call. The server reply
 * is stored in details.saveResult. Afterwards message 2 goes to details.handler and the dialog is
 * dismissed. Every argument is fixed at construction, so one task instance saves exactly one
 * answer.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class HomeDetailLoadTask extends ConditionalAsyncTask
{
    protected Void fetchDetail(Integer params[])
    {
        details.saveResult = (String)(new AnswerApi()).saveAnswer(mQuestionId, 0, mUserId, mContent, mImageUrl);
        return null;
    }

    protected void finishFetch(Void result)
    {
        details.handler.sendEmptyMessage(2);
        LoadingDialog.dismissLoading();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return fetchDetail((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        finishFetch((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        LoadingDialog.showLoading(details);
    }

    private final int mQuestionId;
    private final int mUserId;
    private final String mContent;
    private final String mImageUrl;
    final HomeActivityListViewDetails details;

    /**
     * The arguments i, j, s and s1 become the question id, user id, answer text and image URL, in
     * that order.
     */
    HomeDetailLoadTask(HomeActivityListViewDetails details, Context context, int i, int j, String s, String s1)
    {
        super(context);
        this.details = details;
        mQuestionId = i;
        mUserId = j;
        mContent = s;
        mImageUrl = s1;
    }
}
