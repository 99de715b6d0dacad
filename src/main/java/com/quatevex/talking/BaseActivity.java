package com.quatevex.talking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mylistview.XListView;
import com.quatevex.talking.tools.ToastHelper;
import com.quatevex.talking.tools.UpdateChecker;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the session and screen values every screen shares, the toaster, the
 * image loaders and the activity stack. Screens add themselves to activityStack.
 */
public class BaseActivity extends FragmentActivity {
	public static ToastHelper toaster;
	public static int userId;
	public static String userName;
	public static String realName;
	public static int userType = 1;
	public static boolean loginStatus;
	/** The "remember login" choice, kept in prefs "user" as loginStatusMemory. */
	public static boolean rememberLogin;
	public static int screenWidth;
	public static int screenHeight;
	public static JSONArray gradeJsonArray = new JSONArray();
	public static FinalBitmap largeImageLoader;
	public static FinalBitmap smallImageLoader;
	public static FinalBitmap imageLoader;
	public static FinalBitmap avatarLoader;
	public static List<Activity> activityStack = new ArrayList<Activity>();

	public Intent launchIntent = new Intent();
	public XListView listView;
	public UpdateChecker updateChecker;

	/** Short toast through toaster (application context); the caller's thread must have a looper. */
	public static class ToastUtil {
		public static void show(String msg) {
			toaster.showToast(msg);
		}
	}

	/** The list loaders' "bottom_textview_gone" broadcast shows or hides the list's load-more footer. */
	private final BroadcastReceiver footerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (listView != null) {
				listView.setPullLoadEnable("bottom_textview_visible".equals(intent.getStringExtra("msg")));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (toaster == null) {
			toaster = new ToastHelper(getApplication());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		registerReceiver(footerReceiver, new IntentFilter("bottom_textview_gone"), RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onPause() {
		unregisterReceiver(footerReceiver);
		super.onPause();
	}
}
