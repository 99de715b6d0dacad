/*
 * Shows the settings screen. Here one button logs in or out depending on the shared static
 * loginStatus, and other rows open the about page or run the UpdateChecker. Back, by button or
 * key, finishes the screen when logged in, and otherwise opens MainActivity before finishing. The
 * "user" preferences are opened in onCreate and written only on logout.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.tools.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	private Button loginButton;
	private SharedPreferences userPrefs;
	private Editor userPrefsEditor;
	private LinearLayout profileLayout, aboutLayout, shareLayout;

	/**
	 * Starts MainActivity and finishes this screen so it does not stay on the back stack.
	 */
	public void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The login button acts on loginStatus at tap time. When logged out it opens LogInActivity,
	 * and when logged in it logs out in place without leaving the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settingsBackButton:
			if (loginStatus) {
				finish();
			} else {
				openMainActivity();
			}
			break;
		case R.id.login:
			if (!loginStatus) {
				toaster.show("登录按钮");
				Intent intent = new Intent(SettingsActivity.this,
						LogInActivity.class);
				startActivity(intent);
			} else {
				// Logout blanks the stored credentials and resets the shared static session
				// (userId 0, userType 1). It then stores rememberLogin, just set to false, as
				// loginStatusMemory, so the saved login is off.
				userPrefsEditor.putString("userName", "");
				userPrefsEditor.putString("password", "");
				userPrefsEditor.commit();
				BaseActivity.loginStatus = false;
				BaseActivity.userId = 0;
				BaseActivity.realName = "";
				BaseActivity.userType = 1;
				// loginStatus is now false, so a second tap on the same button opens
				// LogInActivity.
				loginButton.setText("去登录");
				BaseActivity.rememberLogin = false;
				userPrefsEditor.putBoolean("loginStatusMemory",
						rememberLogin);
				userPrefsEditor.commit();
			}

			break;
		case R.id.about:
			Intent intent = new Intent(this, AboutTalking.class);
			startActivity(intent);
			break;
		case R.id.share:
			// The UpdateChecker is created on first tap and kept in updateChecker for later taps.
			if (updateChecker == null) {
				updateChecker = new UpdateChecker(this);
			}
			updateChecker.checkUpdate(2, this);
			break;

		}

	}

	/**
	 * The editor must be opened before any tap can reach the logout branch, which writes through
	 * it. The login label is chosen from loginStatus here and changed afterwards only by logout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		activityStack.add(this);
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		userPrefsEditor = userPrefs.edit();
		profileLayout = (LinearLayout) findViewById(R.id.profile);
		aboutLayout = (LinearLayout) findViewById(R.id.about);
		shareLayout = (LinearLayout) findViewById(R.id.share);
		backButton = (ImageButton) findViewById(R.id.settingsBackButton);
		loginButton = (Button) findViewById(R.id.login);

		profileLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		if (!loginStatus) {
			loginButton.setText("去登录");
		} else {
			loginButton.setText("取消登录");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Back takes the same branching as the back button, before the default handling; other keys
	 * get only the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (loginStatus) {
			finish();
		} else {
			openMainActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
