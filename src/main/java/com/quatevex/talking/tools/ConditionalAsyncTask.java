package com.quatevex.talking.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.quatevex.talking.util.NetworkUtil;

public abstract class ConditionalAsyncTask extends AsyncTask {
    private Context context;

    public ConditionalAsyncTask(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Starts the task only when a network is available. Otherwise it returns null and the task
     * never runs.
     */
    public final AsyncTask executeIfNetwork(Object... params) {
        AsyncTask localAsyncTask = null;
        if (NetworkUtil.isNetworkAvailable(this.context))
            localAsyncTask = execute(params);
        return localAsyncTask;
    }
}
