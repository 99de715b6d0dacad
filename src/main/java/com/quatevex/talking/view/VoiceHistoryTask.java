/*
 * Loads one page of quick-answer history between a user and a teacher and merges it into the
 * activity's itemList. The background step fetches page pageIndex and records its size in
 * recordCount. The post step reverses the page and either appends it (page 1) or puts it before
 * the existing items. It then builds or refreshes the list and starts the timer unless polling is
 * already set.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.tools.ConditionalAsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class VoiceHistoryTask extends ConditionalAsyncTask
{

    /**
     * Holds a copy of itemList while the list is cleared and rebuilt with the older items in
     * front.
     */
    private List previousVoices;
    private List newVoices;
    final TeacherVoiceActivity activity;
    private final int userId;
    private final int teacherId;
    private final int pageIndex;
    private final int firstIndex;

    protected Object doInBackground(Object aobj[])
    {
        return loadVoiceHistory((Integer[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onVoiceHistoryLoaded((Void)obj);
    }

    protected void onPreExecute()
    {
    }

    protected Void loadVoiceHistory(Integer ainteger[])
    {
        // The last argument is always 0 here. A null result leaves recordCount at its previous
        // value.
        newVoices = activity.messageStore.getQuickAnswerPageList(userId, teacherId, pageIndex, 0);
        if (newVoices != null)
            activity.recordCount = newVoices.size();
        return null;
    }

    protected void onVoiceHistoryLoaded(Void void1)
    {
        // Page 1 appends the reversed page. Other pages put it in front of the existing items:
        // itemList [A, B] with page [Z, Y] becomes [Y, Z, A, B].
        if (pageIndex == 1)
        {
            // A null or empty page 1 adds nothing, but message 0 is still sent below.
            if (newVoices != null && newVoices.size() > 0)
            {
                for (int i = newVoices.size() - 1; i > -1; i--)
                    activity.itemList.add((SummaryItem)newVoices.get(i));

            }
        } else
        if (newVoices != null && newVoices.size() > 0)
        {
            previousVoices = new ArrayList();
            // Every current item is copied before the clear that follows, since the clear would
            // otherwise lose them.
            for (Iterator iterator = activity.itemList.iterator(); iterator.hasNext(); previousVoices.add((SummaryItem)iterator.next()));
            activity.itemList.clear();
            for (int j = newVoices.size() - 1; j > -1; j--)
                activity.itemList.add((SummaryItem)newVoices.get(j));

            SummaryItem summaryitem;
            for (Iterator iterator1 = previousVoices.iterator(); iterator1.hasNext(); activity.itemList.add(summaryitem))
                summaryitem = (SummaryItem)iterator1.next();

        }
        // Page 1 builds the list through handler message 0; other pages refresh and jump to row
        // 10. Afterwards the timer starts unless polling is set.
        if (pageIndex == 1)
        {
            activity.handler.sendEmptyMessage(0);
        } else
        {
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelection(10);
        }
        if (!activity.polling)
            activity.startTimer();
    }

    VoiceHistoryTask(TeacherVoiceActivity teachervoiceactivity, Context context, int i, int j, int k, int l)
    {
        super(context);
        activity = teachervoiceactivity;
        userId = i;
        teacherId = j;
        pageIndex = k;
        firstIndex = l;
    }
}
