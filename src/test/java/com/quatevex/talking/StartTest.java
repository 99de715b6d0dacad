/*
 * Drives the app from the splash screen into the home list against a fresh local test server, then
 * checks the restored login, the label filter dialogs, re-tapping a tab and paging of the home
 * list. setUp starts the server and clears AppState.rowCount before each test; started() waits for
 * the splash screen to start MainActivity, builds that activity from the captured intent and waits
 * until the home list has rows. Some tests change the server's private label list, and clear two
 * private static lists of LabelSelectDialog, by reflection before the app starts, so the app reads
 * the changed labels.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.tools.LabelSelectDialog;
import com.quatevex.talking.view.AskingActivity;
import com.quatevex.talking.view.SearchActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private StandInServer server;
	private String base;

	@Before
	public void setUp() {
		// Stops any earlier server and points the "talking.server" system property at the new one,
		// so the app talks to it.
		server = Screens.server();
		base = server.baseUrl();
		// Static app state, set to zero so no row count from an earlier test is left over.
		AppState.rowCount = 0;
	}

	/**
	 * Returns the controller, not the activity, so a test can pause and resume MainActivity.
	 */
	private ActivityController<MainActivity> started() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		ListView list = controller.get().findViewById(R.id.home_listview);
		// The home list fills asynchronously; waiting for a nonempty adapter makes sure the first
		// page has arrived before a test looks at it.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return controller;
	}

	private MainActivity start() {
		return started().get();
	}

	@Test
	public void startsWithRememberedLoginAndShowsTheQuestions() {
		// commit() writes synchronously, so the splash screen already sees the remembered login
		// when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putBoolean("loginStatusMemory", true).putString("userName", "student")
				.putString("password", "123456").putInt("userId", 1).putString("realName", "小明").commit();
		MainActivity main = start();
		assertTrue(BaseActivity.gradeJsonArray.length() > 10);
		assertTrue(BaseActivity.loginStatus);
		assertEquals(1, BaseActivity.userId);
		String shown = text(main.findViewById(R.id.home_listview));
		// Both seeded question texts must be in the first page.
		assertTrue(shown, shown.contains("鸡兔同笼") && shown.contains("为什么铁会生锈"));
	}

	/** The server's labels, with the label dialogs' shared lists empty as in a newly started app. */
	@SuppressWarnings("unchecked")
	private List<Object> freshLabels() throws Exception {
		// Both fields are static, so set(null, null) clears them and the dialogs build their lists
		// again from the server.
		for (String name : new String[]{"labelNames", "labelGroups"}) {
			Field field = LabelSelectDialog.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Field labels = server.getClass().getDeclaredField("labels");
		labels.setAccessible(true);
		// Returns the server's own list, not a copy, so edits by the caller change what the server
		// sends.
		return (List<Object>) labels.get(server);
	}

	@Test
	public void theAskScreensLabelDialogListsThreeGradesOnceAndDropsASubjectOfAnotherGrade() throws Exception {
		List<Object> labels = freshLabels();
		// Drops the last five labels from the server before the app loads them.
		labels.subList(labels.size() - 5, labels.size()).clear();
		MainActivity main = start();
		main.findViewById(R.id.filtrate).performClick();
		// Closes the filter dialog so that the dialog opened next on the ask screen is the latest
		// one ShadowDialog returns.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_out).performClick();
		main.findViewById(R.id.ask_but).performClick();
		AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, nextStarted(main)).setup().get();
		asking.findViewById(R.id.asking_grade_layout).performClick();
		ListView grades = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grade);
		assertEquals(4, grades.getAdapter().getCount());
		// Picks grade row 1, the subject at row 2, then grade row 2 again, and confirms; the field
		// must then show only one grade.
		Screens.pickLabels(2, 2);
		waitFor(() -> text(asking.findViewById(R.id.asking_grade)).contains("初中"));
		// trim() removes the newline text() adds after each view.
		assertEquals("初中", text(asking.findViewById(R.id.asking_grade)).trim());
	}

	@Test
	public void aLabelWithNoNameStillOpensTheLabelFilter() throws Exception {
		List<Object> labels = freshLabels();
		// Builds an extra label through the label class's first declared constructor, with null as
		// its last argument, to give a label with no name.
		Constructor<?> label = labels.get(0).getClass().getDeclaredConstructors()[0];
		label.setAccessible(true);
		labels.add(label.newInstance(135, 13, null));
		MainActivity main = start();
		main.findViewById(R.id.filtrate).performClick();
		ListView grades = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grade);
		// The dialog still opens and lists five grade rows despite the nameless label.
		assertEquals(5, grades.getAdapter().getCount());
	}

	@Test
	public void afterLogOutStartsWithNoUserAndTheLabelFilterShowsOnlyThatSubject() {
		// The stored id is 1 but login is not remembered, so the app must start with no user and
		// id 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putBoolean("loginStatusMemory", false).putString("userName", "").putInt("userId", 1).commit();
		MainActivity main = start();
		assertFalse(BaseActivity.loginStatus);
		assertEquals(0, BaseActivity.userId);
		main.findViewById(R.id.filtrate).performClick();
		// Grade row 1, its subject at row 1, confirm; the list must then shrink to the one
		// matching question.
		Screens.pickLabels(1);
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> text(list).contains("鸡兔同笼") && list.getAdapter().getCount() == 1);
		assertFalse(text(list).contains("为什么铁会生锈"));
	}

	@Test
	public void reTappingTheShownTabKeepsIt() {
		MainActivity main = start();
		main.findViewById(R.id.home).performClick();
		// Runs what the click posted on the main looper before the list is checked.
		shadowOf(main.getMainLooper()).idle();
		ListView list = main.findViewById(R.id.home_listview);
		assertTrue(list != null && list.isShown() && text(list).contains("鸡兔同笼"));
	}

	@Test
	public void anotherScreensListLoadsLeaveTheHomeTabPaging() {
		// Posts twelve questions straight to the server before the app starts, so the home list
		// has more than one page.
		for (int i = 1; i <= 12; i++) {
			new HttpClient().post(base + "/question/save", "{\"Body\":{\"UserId\":2,\"Content\":\"问题&nbsp;" + i + "\",\"FileType\":1}}");
		}
		ActivityController<MainActivity> controller = started();
		MainActivity main = controller.get();
		main.findViewById(R.id.home_search).performClick();
		// Pauses MainActivity as a real switch to the search screen would, so the search's own
		// list load happens while home is in the background.
		controller.pause();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().get();
		((EditText) search.findViewById(R.id.search)).setText("鸡兔");
		search.findViewById(R.id.searchButton).performClick();
		waitFor(() -> text(search.findViewById(R.id.listView)).contains("鸡兔同笼"));
		controller.resume();
		ListView list = main.findViewById(R.id.home_listview);
		// Lays the list out tall enough to hold every loaded row, so its last row is visible and
		// the scroll handler sees the end of the list.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		// State 0 is AbsListView's SCROLL_STATE_IDLE; called with the last row showing, it asks
		// for the next page.
		MainActivity.homeFragment.onScrollStateChanged(list, 0);
		// Fifteen rows means the next home page was appended, undisturbed by the search screen's
		// load.
		waitFor(() -> list.getAdapter().getCount() == 15);
		// The newest question comes first, and the posted "&nbsp;" does not appear in its content
		// text.
		assertEquals("问题12", ((HomeInfo) MainActivity.homeFragment.dataList.get(0)).getContentStrs());
	}
}
