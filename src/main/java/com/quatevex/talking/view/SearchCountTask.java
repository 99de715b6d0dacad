/*
 * Runs a course search for one page and tells the search screen whether to show its bottom text
 * view. The background step stores the page in courseResults and its size in resultCount. It then
 * broadcasts launchIntent with the action bottom_textview_gone and a msg extra that says visible
 * or gone. The post step calls appendCourseResults before the display step.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.QuestionListApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Loads one page of up to 10 courses using SearchActivity.searchFilter and keyword. Page 1 shows
 * them through handler message 0; other pages only refresh courseAdapter.
 */
class SearchCountTask extends ConditionalAsyncTask
{

    final SearchActivity activity;
    private final String keyword;
    private final int page;

    protected Object doInBackground(Object aobj[])
    {
        return loadSearchPage((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onSearchPageLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void loadSearchPage(Integer ainteger[])
    {
        activity.courseResults = (new QuestionListApi()).loadQuestionPage(SearchActivity.searchFilter, keyword, page, 10);
        if (activity.courseResults != null)
        {
            activity.resultCount = activity.courseResults.size();
            // A full page of 10 means more may follow, so msg is bottom_textview_visible. Fewer,
            // such as 7, mark the last page, so msg is bottom_textview_gone. The action is the
            // same in both cases; only the extra differs.
            if (activity.resultCount < 10)
            {
                activity.launchIntent.setAction("bottom_textview_gone");
                activity.launchIntent.putExtra("msg", "bottom_textview_gone");
                activity.sendBroadcast(activity.launchIntent);
            } else
            {
                activity.launchIntent.setAction("bottom_textview_gone");
                activity.launchIntent.putExtra("msg", "bottom_textview_visible");
                activity.sendBroadcast(activity.launchIntent);
            }
        } else
        {
            // A null result counts as zero results and also hides the bottom view.
            activity.resultCount = 0;
            activity.launchIntent.setAction("bottom_textview_gone");
            activity.launchIntent.putExtra("msg", "bottom_textview_gone");
            activity.sendBroadcast(activity.launchIntent);
        }
        return null;
    }

    protected void onSearchPageLoaded(Void void1)
    {
        activity.appendCourseResults();
        if (page == 1)
            activity.handler.sendEmptyMessage(0);
        else
            activity.courseAdapter.notifyDataSetChanged();
        LoadingDialog.dismissLoading();
    }

    SearchCountTask(SearchActivity searchactivity, Context context, String s, int i)
    {
        super(context);
        activity = searchactivity;
        keyword = s;
        page = i;
    }
}
