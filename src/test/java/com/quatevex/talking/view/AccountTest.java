/*
 * Covers logging in, registering, logging out, the about screen and the update check, each test
 * moving through activities by building every next one from the intent the previous one started.
 * setUp starts a fresh server and clears the static login state; open() first checks that the
 * intent targets the expected class. Results are checked in BaseActivity's static fields and in
 * the "user" and "UserInfo" shared preferences, and server replies are awaited through the toast
 * they show.
 */
package com.quatevex.talking.view;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		Screens.server();
		BaseActivity.loginStatus = false;
		BaseActivity.userId = 0;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Fails at once if the intent targets another activity, rather than building the wrong screen.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/**
	 * Waits instead of asserting at once because these results come back from the server
	 * asynchronously.
	 */
	private static void toast(String expected) {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Settings is reached from a fresh MainActivity through its settings button.
	 */
	private static SettingsActivity settings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ask_settings).performClick();
		return open(SettingsActivity.class, nextStarted(main));
	}

	private static LogInActivity login(String name, String password) {
		SettingsActivity settings = settings();
		settings.findViewById(R.id.login).performClick();
		// When logged out, the settings login button shows this toast before opening the login
		// screen.
		assertEquals("登录按钮", ShadowToast.getTextOfLatestToast());
		LogInActivity login = open(LogInActivity.class, nextStarted(settings));
		type(login, R.id.login_user, name);
		type(login, R.id.login_code, password);
		return login;
	}

	@Test
	public void logInFromSettingsStoresTheSessionAndGoesHome() {
		// Preset to another name so the assertion below proves login replaced it.
		BaseActivity.userName = "teacher1";
		LogInActivity login = login("student", "123456");
		// Ticking remember is what makes loginStatusMemory true in the "user" preferences.
		login.findViewById(R.id.login_remember).performClick();
		login.findViewById(R.id.login_go).performClick();
		toast("登录成功");
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertTrue(BaseActivity.loginStatus);
		assertEquals(1, BaseActivity.userId);
		assertEquals("student", BaseActivity.userName);
		assertEquals("小明", BaseActivity.realName);
		SharedPreferences user = prefs("user"), info = prefs("UserInfo");
		assertTrue(user.getBoolean("loginStatusMemory", false));
		assertEquals("student", user.getString("userName", null));
		assertEquals("123456", user.getString("password", null));
		assertEquals(1, info.getInt("userId", 0));
		assertEquals("小明", info.getString("realName", null));
		assertEquals(4, info.getInt("sumScore", 0)); // 2 questions + 1 answer of the seed
	}

	@Test
	public void logInFailuresShowTheirToasts() {
		// An empty name is refused without a server call, so its toast is checked without waiting.
		LogInActivity login = login("", "123456");
		login.findViewById(R.id.login_go).performClick();
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		// Each case gives a name, a password and the toast expected for it.
		String[][] cases = {{"student", "654321", "用户名或密码错误"}, {"nobody", "123456", "用户不存在"},
				{"frozen", "123456", "用户名被冻结"}};
		for (String[] c : cases) {
			type(login, R.id.login_user, c[0]);
			type(login, R.id.login_code, c[1]);
			login.findViewById(R.id.login_go).performClick();
			toast(c[2]);
		}
		assertFalse(BaseActivity.loginStatus);
		assertFalse(login.isFinishing());
	}

	/**
	 * Fields go in order: account, password, confirmation and the fourth field; the registration
	 * test shows the fourth value ending up as the real name.
	 */
	private static RegisterActivity register(String... fields) {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity register = open(RegisterActivity.class, nextStarted(login));
		int[] ids = {R.id.input_account, R.id.input_passwrod, R.id.input_confirm_passwrod, R.id.input_invite_code};
		for (int i = 0; i < ids.length; i++) {
			type(register, ids[i], fields[i]);
		}
		register.findViewById(R.id.btn_submit).performClick();
		return register;
	}

	@Test
	public void registerOpensLogInWhereTheNewAccountWorks() {
		RegisterActivity register = register("newbie", "abcdef", "abcdef", "小新");
		toast("注册成功");
		LogInActivity login = open(LogInActivity.class, nextStarted(register));
		assertTrue(register.isFinishing());
		type(login, R.id.login_user, "newbie");
		type(login, R.id.login_code, "abcdef");
		login.findViewById(R.id.login_go).performClick();
		toast("登录成功");
		assertEquals("小新", BaseActivity.realName);
	}

	@Test
	public void registerRejectsBadInputAndExistingAccounts() {
		// The fifth value of each case is the expected toast; register() reads only the first
		// four.
		String[][] cases = {{"a", "abcdef", "abcdef", "", "必须全部填写"}, {"a", "12345", "12345", "A", "密码长度过短，需在6位以上"},
				{"a", "abcdef", "abcdeg", "A", "两次密码不一致"}, {"student", "abcdef", "abcdef", "A", "用户已存在"}};
		for (String[] c : cases) {
			RegisterActivity register = register(c);
			toast(c[4]);
			assertFalse(register.isFinishing());
		}
	}

	@Test
	public void settingsLogsOutAndOpensAbout() {
		// A remembered login, as if the app had been started logged in.
		prefs("user").edit().putBoolean("loginStatusMemory", true).putString("userName", "student")
				.putString("password", "123456").putInt("userId", 1).commit();
		BaseActivity.loginStatus = true;
		BaseActivity.userId = 1;
		BaseActivity.realName = "小明";
		SettingsActivity settings = settings();
		Button button = settings.findViewById(R.id.login);
		assertEquals("取消登录", button.getText().toString());
		button.performClick();
		assertEquals("去登录", button.getText().toString());
		assertFalse(BaseActivity.loginStatus);
		assertEquals(0, BaseActivity.userId);
		// Logging out blanks the stored name and password and turns off the remembered login.
		assertEquals("", prefs("user").getString("userName", null));
		assertEquals("", prefs("user").getString("password", null));
		assertFalse(prefs("user").getBoolean("loginStatusMemory", true));
		settings.findViewById(R.id.about).performClick();
		AboutTalking about = open(AboutTalking.class, nextStarted(settings));
		assertTrue(text(about.getWindow().getDecorView()).contains("老师解答"));
	}

	@Test
	public void updateCheckDownloadsTheApkAndRejectsItsSignature() {
		// The downloaded file goes to external storage, so it must be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingsActivity settings = settings();
		// The share button starts the update check, which shows the new-version dialog.
		settings.findViewById(R.id.share).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有新版本发布了，是否更新"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.out_ok).performClick();
		toast("下载失败");
		// Progress reached 100%, so the download finished before the file was rejected and the
		// dialog closed.
		assertEquals("100%", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
		assertFalse(dialog.isShowing());
	}
}
