package com.quatevex.talking;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Screens.server();
	}

	private MainActivity start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return main;
	}

	@Test
	public void startsWithRememberedLoginAndShowsTheQuestions() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putBoolean("loginStatusMemory", true).putString("userName", "student")
				.putString("password", "123456").putInt("userId", 1).putString("realName", "小明").commit();
		MainActivity main = start();
		assertTrue(BaseActivity.gradeJsonArray.length() > 10);
		assertTrue(BaseActivity.loginStatus);
		assertEquals(1, BaseActivity.userId);
		String shown = text(main.findViewById(R.id.home_listview));
		assertTrue(shown, shown.contains("鸡兔同笼") && shown.contains("为什么铁会生锈"));
	}

	@Test
	public void labelFilterShowsOnlyThatSubject() {
		MainActivity main = start();
		assertFalse(BaseActivity.loginStatus);
		main.findViewById(R.id.filtrate).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView grades = dialog.findViewById(R.id.dialog_grade);
		grades.performItemClick(grades.getAdapter().getView(1, null, grades), 1, 0);
		ListView subjects = dialog.findViewById(R.id.dialog_lv);
		subjects.performItemClick(subjects.getAdapter().getView(1, null, subjects), 1, 0);
		dialog.findViewById(R.id.dialog_ok).performClick();
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> text(list).contains("鸡兔同笼") && list.getAdapter().getCount() == 1);
		assertFalse(text(list).contains("为什么铁会生锈"));
	}
}
