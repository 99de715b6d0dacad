package com.quatevex.talking;

import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.api.DynamicPublisher;
import com.quatevex.talking.tools.MyTextView;
import com.quatevex.talking.view.CircleContentAll;
import com.quatevex.talking.view.MySelfCircle;

import java.io.File;
import java.io.FileOutputStream;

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
public class CircleTest {
	static final int ROW_PICTURE = 0x7f0500d4, ROW_ICON = 0x7f0500d2, ROW_DELETE = 0x7f0500cf, ROW_TEXT = 0x7f0500ce,
			ROW_FOLD = 0x7f0500cd, ROW_COVER = 0x7f0500c7;

	@Before
	public void setUp() {
		Screens.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity.screenWidth = 480;
		BaseActivity.screenHeight = 800;
		login(1, "student", "小明");
	}

	static void login(int id, String name, String real) {
		BaseActivity.userId = id;
		BaseActivity.userName = name;
		BaseActivity.realName = real;
		BaseActivity.loginStatus = true;
	}

	/** The feed as the profile opens it. */
	static MySelfCircle feed() {
		return feed("鸡兔同笼");
	}

	static MySelfCircle feed(String words) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySelfCircle.class)
				.putExtra("portraitUrl", (String) null).putExtra("myName", "小明");
		MySelfCircle circle = Robolectric.buildActivity(MySelfCircle.class, intent).setup().get();
		waitFor(() -> circle.circleGroups.size() > 0 && text(circle.expandableListView).contains(words));
		return circle;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The first row of the feed whose text holds the given words. */
	static View row(ExpandableListView list, String words) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(words)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + words + " in " + text(list));
	}

	static void pull(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, i == 0 ? fromY : toY, 0));
		}
	}

	static void confirm(MySelfCircle circle, String message) {
		assertEquals(message, ((TextView) circle.confirmDialog.findViewById(R.id.circle_confirm_text)).getText().toString());
		circle.confirmDialog.findViewById(R.id.circle_confirm_yes).performClick();
	}

	@Test
	public void feedShowsPostsWithLikesAndComments() {
		MySelfCircle circle = feed();
		String shown = text(circle.expandableListView);
		assertTrue(shown, shown.contains("小明") && shown.contains("王老师") && shown.contains("小明:") && shown.contains("王老师讲得真好！"));
	}

	@Test
	public void pullDownReloadsAndPullUpLoadsMore() throws Exception {
		for (int i = 1; i <= 11; i++) {
			new DynamicPublisher().addDynamic(4, "第" + i + "条动态", null, null);
		}
		MySelfCircle circle = feed("第11条动态");
		assertEquals(10, circle.circleGroups.size());
		new DynamicPublisher().addDynamic(5, "刚刚发的新动态", null, null);
		pull(circle.pullToRefreshList, 100, 500);
		waitFor(() -> text(circle.expandableListView).contains("刚刚发的新动态"));
		assertEquals(10, circle.circleGroups.size());
		ExpandableListView list = circle.expandableListView;
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull(circle.pullToRefreshList, 500, 100);
		waitFor(() -> circle.circleGroups.size() == 13);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull(circle.pullToRefreshList, 500, 100);
		assertEquals("没有更多了", toast());
	}
}
