/*
 * Fetches one page of answers for a question into HomeActivityListViewDetails. The background step
 * stores the page in details.answerList and its size in details.fetchedCount. It also broadcasts
 * details.launchIntent with a msg extra that tells the screen to show or hide the bottom text
 * view. The finishing step appends the page, posts message 0 for page 1 or refreshes the adapter
 * for later pages, and closes the loading dialog opened in onPreExecute.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class HomeListLoadTask extends ConditionalAsyncTask
{
    protected Void loadItems(Integer params[])
    {
        details.answerList = (new AnswerApi()).getAnswerPage(mQuestionId, mPageIndex, mPageSize);
        if(details.answerList != null)
        {
            details.fetchedCount = details.answerList.size();
            // The threshold is the constant 10, not mPageSize. A page of 7 items sends the gone
            // extra, and a page of 10 sends the visible extra.
            if(details.fetchedCount < 10)
            {
                details.launchIntent.setAction("bottom_textview_gone");
                details.launchIntent.putExtra("msg", "bottom_textview_gone");
                details.sendBroadcast(details.launchIntent);
            } else
            {
                details.launchIntent.setAction("bottom_textview_gone");
                details.launchIntent.putExtra("msg", "bottom_textview_visible");
                details.sendBroadcast(details.launchIntent);
            }
        } else
        {
            details.fetchedCount = 0;
            details.launchIntent.setAction("bottom_textview_gone");
            details.launchIntent.putExtra("msg", "bottom_textview_visible");
            details.sendBroadcast(details.launchIntent);
        }
        return null;
    }

    protected void finishLoad(Void result)
    {
        details.appendAnswers();
        // Only page 1 goes through the handler. Later pages call notifyDataSetChanged, so the
        // adapter must already exist from an earlier page.
        if(mPageIndex == 1)
            details.handler.sendEmptyMessage(0);
        else
            details.adapter.notifyDataSetChanged();
        LoadingDialog.dismissLoading();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadItems((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        finishLoad((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        LoadingDialog.showLoading(details);
    }

    private final int mQuestionId;
    private final int mPageIndex;
    private final int mPageSize;
    final HomeActivityListViewDetails details;

    HomeListLoadTask(HomeActivityListViewDetails details, Context context, int i, int j, int k)
    {
        super(context);
        this.details = details;
        mQuestionId = i;
        mPageIndex = j;
        mPageSize = k;
    }
}
