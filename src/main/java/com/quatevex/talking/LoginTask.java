/*
 * Runs a login off the UI thread by passing the stored account, password and splash activity to
 * LoginApi. onPreExecute sets loginStarted on the UI thread before the background work begins. The
 * result is void and onResult is empty, so whatever follows the login is left to LoginApi and the
 * activity.
 */
package com.quatevex.talking;

import android.content.Context;

import com.quatevex.talking.api.LoginApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;

class LoginTask extends ConditionalAsyncTask {
	private final String account;
	private final String password;
    final SplashActivity activity;

    LoginTask(SplashActivity host, Context ctx, String account, String password) {
        super(ctx);
        activity = host;
		this.account = account;
		this.password = password;
	}

    protected Void login(Integer... args) {
        final LoginApi api = new LoginApi();
        api.login(account, password, activity);
		return null;
	}

    protected void onResult(Void result) {
	}

    @Override
    protected Object doInBackground(Object... params) {
        return this.login((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        activity.loginStarted = true;
    }
}
