/*
 * Tests of MyMessageSet, the settings screen: changing gender, phone and avatar, and what happens
 * when the avatar upload fails or no one is logged in. Each test starts from CircleTest.prepare
 * and reads the UserInfo shared preferences, where the screen keeps what it saved. What the server
 * stored is checked by logging in again directly over HTTP and searching the raw reply.
 */
package com.quatevex.talking;

import static com.quatevex.talking.CircleTest.toast;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.view.MyMessageSet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageSetTest {
	/**
	 * The UserInfo preferences, fetched again in each setUp after prepare.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() {
		CircleTest.prepare();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
	}

	/** The settings screen as the profile opens it. */
	static MyMessageSet open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageSet.class).putExtra("portraitPath", (String) null);
		return Robolectric.buildActivity(MyMessageSet.class, intent).setup().get();
	}

	/** Picks a photo from the album for the avatar. */
	static void pickAvatar(MyMessageSet set) throws Exception {
		set.findViewById(R.id.my_message_portrait).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
		Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(new File("src/main/res/drawable/em_9.png").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
	}

	static String login() {
		// Logs student in directly and returns the raw reply text, which the tests search for the
		// saved sex, phone and avatar.
		return new HttpClient().post("http://203.0.113.1:9043/user/login", "{\"Body\":{\"LoginName\":\"student\",\"Password\":\"123456\"}}");
	}

	@Test
	public void changeAvatarSexAndPhone() throws Exception {
		MyMessageSet set = open();
		set.findViewById(R.id.my_message_gender).performClick();
		// Item 1 stands for sex 2, which is shown as 女.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> prefs.getInt("sex", 0) == 2);
		assertEquals("女", ((TextView) set.findViewById(R.id.my_message_gender)).getText().toString());
		assertEquals("修改成功", toast());
		set.findViewById(R.id.my_message_cell).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.phone_edit)).setText("13812345678");
		dialog.findViewById(R.id.phone_ok).performClick();
		waitFor(() -> "13812345678".equals(prefs.getString("mobile", null)));
		assertEquals("13812345678", ((TextView) set.findViewById(R.id.my_message_cell)).getText().toString());
		pickAvatar(set);
		waitFor(() -> prefs.getString("photoURL", null) != null);
		String photo = prefs.getString("photoURL", null);
		// The avatar path is compared from "/img/" onward, since the saved photoURL and the
		// server's copy may differ before that point; waitFor keeps logging in until the upload
		// shows.
		waitFor(() -> login().contains(photo.substring(photo.indexOf("/img/"))));
		String user = login();
		assertTrue(user, user.contains("\"Sex\":2") && user.contains("13812345678"));
	}

	@Test
	public void anAvatarThatFailsToUploadSaysSoAndKeepsTheSavedOne() throws Exception {
		// A saved avatar is set in advance so the test can prove that a failed upload leaves it
		// unchanged.
		prefs.edit().putString("photoURL", "saved.jpg").commit();
		MyMessageSet set = open();
		Screens.server().stop(); // the server can't be reached
		pickAvatar(set);
		waitFor(() -> "图片上传失败".equals(toast()));
		// After the failure, the latest dialog is expected to be closed, not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("saved.jpg", prefs.getString("photoURL", null));
	}

	@Test
	public void loggedOutCannotChangeTheAvatar() throws Exception {
		// Logged out: no user id and loginStatus false, so the avatar change is refused and
		// nothing is saved.
		BaseActivity.userId = 0;
		BaseActivity.loginStatus = false;
		MyMessageSet set = open();
		pickAvatar(set);
		waitFor(() -> "您要登录才能更换头像".equals(toast()));
		assertNull(prefs.getString("photoURL", null));
	}
}
