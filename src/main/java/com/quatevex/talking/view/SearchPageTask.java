/*
 * Runs a teacher search for one page through TeacherApi.getTeacherPageList, passing null as the
 * third argument. The list and its size go into teacherResults and teacherResultCount. It
 * broadcasts launchIntent so the screen can show or hide its bottom text view, then appends the
 * results in the post step.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.TeacherApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Loads one page of up to 10 teachers for keyword. Page 1 shows them through handler message 1;
 * other pages only refresh teacherAdapter.
 */
class SearchPageTask extends ConditionalAsyncTask
{

    final SearchActivity activity;
    private final int page;
    private final String keyword;

    protected Object doInBackground(Object aobj[])
    {
        return loadSearchResults((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onSearchLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
        LoadingDialog.showLoading(activity);
    }

    protected Void loadSearchResults(Integer ainteger[])
    {
        activity.teacherResults = (new TeacherApi()).getTeacherPageList(page, 10, null, keyword);
        if (activity.teacherResults != null)
        {
            activity.teacherResultCount = activity.teacherResults.size();
            // Fewer than 10 rows, for example 4, marks the last page and sends msg
            // bottom_textview_gone; exactly 10 sends bottom_textview_visible.
            if (activity.teacherResultCount < 10)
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
            // Unlike SearchCountTask, a null result sends no broadcast, so the bottom view keeps
            // whatever state the last broadcast gave it.
            activity.teacherResultCount = 0;
        }
        return null;
    }

    protected void onSearchLoaded(Void void1)
    {
        // appendTeacherResults runs before the display step for every page, page 1 included.
        activity.appendTeacherResults();
        if (page == 1)
            activity.handler.sendEmptyMessage(1);
        else
            activity.teacherAdapter.notifyDataSetChanged();
        LoadingDialog.dismissLoading();
    }

    SearchPageTask(SearchActivity searchactivity, Context context, int i, String s)
    {
        super(context);
        activity = searchactivity;
        page = i;
        keyword = s;
    }
}
