/*
 * Base class for AsyncTasks that start only when NetworkUtil reports a connection. When there is
 * no connection, executeIfNetwork skips execute and returns null, so callers must allow for a null
 * task.
 */
package com.quatevex.talking.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.quatevex.talking.util.NetworkUtil;

public abstract class ConditionalAsyncTask extends AsyncTask {
    private Context context;

    public ConditionalAsyncTask(Context context) {
        this.context = context;
    }

    public final AsyncTask executeIfNetwork(Object... params) {
        AsyncTask task = null;
        if (NetworkUtil.isNetworkAvailable(this.context))
            task = execute(params);
        return task;
    }
}
