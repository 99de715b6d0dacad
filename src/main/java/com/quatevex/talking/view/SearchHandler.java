/*
 * Switches the search screen from the history list to the results list on every message, whatever
 * its what value. It then shows courses for message 0 or teachers for message 1.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchHandler extends Handler
{

    final SearchActivity activity;

    public void handleMessage(Message message)
    {
        activity.historyListView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        switch (message.what)
        {
        case 0:
            activity.showCourseResults();
            break;
        case 1:
            activity.showTeacherResults();
            break;
        default:
            break;
        }
    }

    SearchHandler(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }
}
