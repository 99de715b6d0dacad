/*
 * Fetches quick answers for a user and teacher and adds them to the activity's itemList. The
 * background step starts from the getIndex of the last item already in itemList, or from 0 when
 * the list is empty. The post step appends the fetched items in reverse order, then either sends
 * handler message 0 or refreshes the adapter and scrolls to the end.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.util.List;

class MoreVoicesTask extends ConditionalAsyncTask
{

    private List voices;
    final TeacherVoiceActivity activity;
    private final int userId;
    private final int teacherId;

    protected Object doInBackground(Object aobj[])
    {
        return loadMoreVoices((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onMoreVoicesLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void loadMoreVoices(Integer ainteger[])
    {
        // Example: if the last item's getIndex is 42 the fetch starts from 42; an empty list
        // starts from 0.
        if (activity.itemList.size() > 0)
        {
            int i = ((SummaryItem)activity.itemList.get(activity.itemList.size() - 1)).getIndex();
            voices = activity.messageStore.getQuickAnswerList(userId, teacherId, i);
        } else
        {
            voices = activity.messageStore.getQuickAnswerList(userId, teacherId, 0);
        }
        return null;
    }

    protected void onMoreVoicesLoaded(Void void1)
    {
        if (voices != null)
        {
            for (int i = voices.size() - 1; i > -1; i--)
                activity.itemList.add((SummaryItem)voices.get(i));

            if (activity.adapter == null)
            {
                activity.handler.sendEmptyMessage(0);
            } else
            {
                activity.adapter.notifyDataSetChanged();
                activity.listView.setSelection(activity.adapter.getCount());
            }
        }
        // Cleared even when nothing came back, so the next poll check can send message 3 again.
        activity.pollPending = false;
    }

    MoreVoicesTask(TeacherVoiceActivity teachervoiceactivity, Context context, int i, int j)
    {
        super(context);
        activity = teachervoiceactivity;
        userId = i;
        teacherId = j;
    }
}
