/*
 * Tests the search screen for questions and for teachers against a local test server, opening it
 * from the main title bar and checking the type the intent carries. The search helper enters a
 * keyword, taps search and waits for the result list. Searched keywords are kept in the homeList
 * shared preferences, which also feed the history list. Result lists end in a load-more footer, so
 * AnswersTest.lastPage and a footer tap work here too.
 */
package com.quatevex.talking.view;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Kept so a test can add its own teachers to the server before searching.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = Screens.server();
	}

	/** Opens search from the main title bar, on the teacher tab when asked. */
	static SearchActivity openSearch(boolean teacherTab, int expectedType) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tapping the teacher tab first makes the search button send type 2 instead of 1.
		if (teacherTab) {
			main.findViewById(R.id.teacher).performClick();
		}
		main.findViewById(R.id.home_search).performClick();
		Intent next = nextStarted(main);
		assertEquals(expectedType, next.getIntExtra("search", 0));
		return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
	}

	static ListView search(SearchActivity search, String keyword) {
		((EditText) search.findViewById(R.id.search)).setText(keyword);
		search.findViewById(R.id.searchButton).performClick();
		ListView list = search.findViewById(R.id.listView);
		// Results arrive asynchronously, so the list's visibility and adapter are polled until
		// both are ready.
		waitFor(() -> list.isShown() && list.getAdapter() != null);
		return list;
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void searchQuestionsByKeyword() {
		SearchActivity search = openSearch(false, 1);
		ListView list = search(search, "鸡兔");
		assertTrue(text(list).contains("鸡兔同笼"));
		// Three entries means one result between the leading entry and the footer.
		assertEquals(3, list.getAdapter().getCount());
		// The keyword is saved as a key in the homeList preferences.
		assertTrue(prefs("homeList").contains("鸡兔"));
		waitFor(() -> AnswersTest.lastPage(list));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent details = nextStarted(search);
		assertEquals(HomeActivityListViewDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(1, details.getIntExtra("source", 0));
	}

	@Test
	public void searchTeachersByName() {
		SearchActivity search = openSearch(true, 2);
		// A partial name matches only the teacher whose name contains it.
		ListView list = search(search, "李老");
		assertTrue(text(list).contains("李老师"));
		assertFalse(text(list).contains("王老师"));
		// The fourth and fifth stars are checked by the drawable resource each image was created
		// from.
		assertEquals(R.drawable.ic_yellow_flower_star, shadowOf(((ImageView) list.findViewById(R.id.StarFour)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_solid_star, shadowOf(((ImageView) list.findViewById(R.id.StarFive)).getDrawable()).getCreatedFromResId());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent details = nextStarted(search);
		assertEquals(TeacherDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The teacher's id and name travel to the details screen as extras.
		assertEquals(5, details.getIntExtra("userId", 0));
		assertEquals("李老师", details.getStringExtra("realName"));
		WebView intro = Robolectric.buildActivity(TeacherDetailsActivity.class, details).setup().get().findViewById(R.id.detailsWebView);
		// The introduction is loaded into the WebView as data with a base URL, so the test reads
		// it back from that call.
		waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("可辅导"));
	}

	@Test
	public void teacherSearchLoadsItsNextPage() throws Exception {
		// Adds eleven teachers who share one name and one label string.
		Screens.addTeachers(server, 11, "张老师", "1,13,131");
		SearchActivity search = openSearch(true, 2);
		ListView list = search(search, "张老师");
		int shown = list.getAdapter().getCount();
		((ViewGroup) list.getAdapter().getView(shown - 1, null, list)).getChildAt(0).performClick();
		// One more entry after the footer tap means the next page brought exactly one teacher.
		waitFor(() -> list.getAdapter().getCount() == shown + 1);
	}

	@Test
	public void shortKeywordAndHistory() {
		// Seeds two history words, each stored with its own text as the key.
		prefs("homeList").edit().putString("铁会生锈", "铁会生锈").putString("旧词", "旧词").commit();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", 1)).setup().get();
		EditText input = search.findViewById(R.id.search);
		input.setText("鸡");
		search.findViewById(R.id.searchButton).performClick();
		// A one-character keyword is refused with a toast.
		assertEquals("搜索条件太短了,不会这么查啊", ShadowToast.getTextOfLatestToast());
		ListView history = search.findViewById(R.id.history);
		assertEquals(2, history.getAdapter().getCount());
		// Preference order isn't fixed, so the test looks up which row holds the old word.
		int old = text(history.getChildAt(0)).contains("旧词") ? 0 : 1;
		// Tapping the other row copies its word into the search box.
		history.performItemClick(history.getChildAt(1 - old), 1 - old, 0);
		assertEquals("铁会生锈", input.getText().toString());
		// Long-pressing the old word removes it from the preferences and from the list, and toasts
		// the word.
		history.getOnItemLongClickListener().onItemLongClick(history, history.getChildAt(old), old, 0);
		assertEquals("旧词", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("homeList").contains("旧词"));
		assertEquals(1, history.getAdapter().getCount());
	}
}
