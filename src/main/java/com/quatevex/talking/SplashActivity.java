/*
 * Startup screen. onCreate reads prefs "user" and starts ScreenSizeThread and SplashWaitThread.
 * loadGradeList fetches the label table or offers the retry dialog. startDataThread goes to
 * UpdateCheckThread when there is a network and straight to startLoginThread when there is none.
 * startLoginThread restores the saved session into BaseActivity's statics, starts LoginTask for a
 * remembered account and then starts StartMainThread. The label table lives in grade.json under
 * getFilesDir, with its version kept in prefs as gradeVersion.
 */
package com.quatevex.talking;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.util.NetworkUtil;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The launcher: loads the label table (kept in a local file, refreshed when the server's version
 * changes), logs in again with a remembered account, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
	long createdAt;
	long startTime;
	Handler splashHandler;
	WindowManager windowManager;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	boolean autoLogin;
	boolean loginStarted;
	Dialog networkDialog;
	String gradeVersion;
	LoginTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		createdAt = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		windowManager = getWindowManager();
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		gradeVersion = prefs.getString("gradeVersion", "");
		splashHandler = new SplashHandler(this);
		new ScreenSizeThread(this).start();
		new SplashWaitThread(this).start();
	}

	@Override
	protected void onStop() {
		// Once autoLogin is set, the splash finishes as soon as it leaves the screen.
		super.onStop();
		if (autoLogin) {
			finish();
		}
	}

	/** True while the remembered account's LoginTask runs. */
	boolean isBusy() {
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
	}

	private File gradeFile() {
		return new File(getFilesDir(), "grade.json");
	}

	JSONArray readGradeJson() throws Exception {
		// No file yet, on a first start or after deleteGradeFile, gives an empty table.
		if (!gradeFile().exists()) {
			return new JSONArray();
		}
		try (FileInputStream in = new FileInputStream(gradeFile())) {
			byte[] data = new byte[(int) gradeFile().length()];
			int read = 0;
			// read may return fewer bytes than asked, so it loops until the array, sized from the
			// file length, is full.
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			return new JSONArray(new String(data, StandardCharsets.UTF_8));
		}
	}

	void deleteGradeFile() {
		gradeFile().delete();
	}

	/** The server's label-table version, or "" when it can't be had. */
	String fetchLabelVersion() {
		Object version = labelBody("http://203.0.113.1:9043/label/version");
		// Any failed post, bad reply or non-string Body gives "".
		return version instanceof String ? (String) version : "";
	}

	boolean downloadGradeJson(String version) {
		Object labels = labelBody("http://203.0.113.1:9043/label/list");
		if (!(labels instanceof com.alibaba.fastjson.JSONArray)) {
			return false;
		}
		// The file is written before the version is saved, so if writing fails the stored
		// gradeVersion still names the previous table.
		try (FileOutputStream out = new FileOutputStream(gradeFile())) {
			String text = JSON.toJSONString(labels);
			out.write(text.getBytes(StandardCharsets.UTF_8));
			// gradeJsonArray is rebuilt as org.json from the same text, because fastjson parsed
			// the reply.
			gradeJsonArray = new JSONArray(text);
			gradeVersion = version;
			getSharedPreferences("user", MODE_PRIVATE).edit().putString("gradeVersion", version).commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private Object labelBody(String url) {
		try {
			// post gives "-1" on any HTTP failure; that text, a reply without Head, or a status
			// other than "1" all end in null.
			String response = new HttpClient().post(url, "{\"Body\":{\"SystemType\":4}}");
			JSONObject jo = JSON.parseObject(response);
			if ("1".equals(jo.getJSONObject("Head").getString("RspStatusCode"))) {
				return jo.get("Body");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The first try, or a retry that the user asked for on the UI thread, fetches the labels; a
	 * failed fetch or no network asks the user through the no-network dialog.
	 */
	void loadGradeList(boolean first) {
		// Example: with a network, the first call starts InitCheckThread from any thread, but a
		// later call made off the main thread shows the dialog instead.
		if (NetworkUtil.isNetworkAvailable(this) && (first || Looper.myLooper() == Looper.getMainLooper())) {
			new InitCheckThread(this).start();
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					showNetworkDialog();
				}
			});
		}
	}

	private void showNetworkDialog() {
		// A dialog cannot be shown on a finishing activity's window.
		if (isFinishing()) {
			return;
		}
		networkDialog = new Dialog(this, R.style.Theme_dialog);
		networkDialog.setContentView(R.layout.dialog_out);
		// Touching outside cannot dismiss it; the user must pick retry or exit.
		networkDialog.setCanceledOnTouchOutside(false);
		((TextView) networkDialog.findViewById(R.id.dialog_text)).setText(R.string.not_net_info);
		networkDialog.findViewById(R.id.out_ok).setOnClickListener(new RetryClickListener(this));
		networkDialog.findViewById(R.id.out_no).setOnClickListener(new ExitClickListener(this));
		networkDialog.show();
	}

	void startDataThread() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			new UpdateCheckThread(this).start();
		} else {
			startLoginThread();
		}
	}

	void startLoginThread() {
		SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
		rememberLogin = user.getBoolean("loginStatusMemory", false);
		userName = user.getString("userName", "");
		realName = user.getString("realName", "");
		// Example: a remembered account with userId 42 gives loginStatus true before LoginTask
		// answers; an account not remembered gives userId 0 and loginStatus false whatever is
		// stored.
		userId = rememberLogin ? user.getInt("userId", 0) : 0;
		userType = user.getInt("userType", 1);
		String password = user.getString("password", "");
		loginStatus = rememberLogin && userId != 0;
		// Both name and password must be non-empty to log in again. StartMainThread starts either
		// way, without waiting on the task.
		if (rememberLogin && userName.length() > 0 && password.length() > 0) {
			task = new LoginTask(this, this, userName, password);
			task.executeIfNetwork(new Integer[]{0});
		}
		new StartMainThread(this).start();
	}

	void openMainWithPush(Bundle bundle) {
		Intent intent = new Intent(this, MainActivity.class);
		// The launch extras go on to MainActivity, whose identification value picks the first tab.
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
