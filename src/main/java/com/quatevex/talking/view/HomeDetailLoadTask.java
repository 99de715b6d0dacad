package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class HomeDetailLoadTask extends ConditionalAsyncTask
{
    protected Void fetchDetail(Integer params[])
    {
        details.lastText = (String)(new AnswerApi()).saveAnswer(mTypeId3, 0, mTypeId4, mTypeName, mStatus);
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

    private final int mTypeId3;
    private final int mTypeId4;
    private final String mTypeName;
    private final String mStatus;
    final HomeActivityListViewDetails details;

    HomeDetailLoadTask(HomeActivityListViewDetails wrapper1, Context context, int i, int j, String s, String s1)
    {
        super(context);
        details = wrapper1;
        mTypeId3 = i;
        mTypeId4 = j;
        mTypeName = s;
        mStatus = s1;
    }
}
