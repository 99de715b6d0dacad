/*
 * Drives the profile's two answer lists through Robolectric against a local test server that setUp
 * starts fresh for each test. Each test sets the static BaseActivity user fields, builds the
 * screen with open, then polls with waitFor until background loads fill the adapter. Adapter
 * positions count one entry before data row 0 and the load-more footer last, which loadMore,
 * lastPage and openRow rely on; SearchTest reuses lastPage.
 */
package com.quatevex.talking.view;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.Screens;
import com.quatevex.talking.SplashActivity;
import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.api.QuestionSaveApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My answers (MyAnswerActivity) and questions awaiting my answer (AwaitAswer), as the profile opens them. */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

	@Before
	public void setUp() {
		Screens.server();
		// These are statics read by every screen built afterwards, so each test sets the user id
		// it needs before opening a list.
		BaseActivity.loginStatus = true;
	}

	static ListView open(Class<? extends Activity> screen, int pageIdentification, int listId) {
		// setup() takes the screen through create, start and resume, so its first page load is
		// already under way when the list is returned; the list's context is this activity, which
		// openRow casts back.
		Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("pageIdentification", pageIdentification)).setup().get();
		return a.findViewById(listId);
	}

	/** Taps the list's "load more" footer. */
	static void loadMore(ListView list) {
		((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
	}

	/** The last page's broadcast hides the load-more footer. */
	static boolean lastPage(ListView list) {
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).getVisibility() == View.GONE;
	}

	/** Taps data row i and returns the details screen it opens, once it shows its question. */
	static String openRow(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, 0);
		Intent next = nextStarted((Activity) list.getContext());
		assertEquals(HomeActivityListViewDetails.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("source", 0));
		Activity details = Robolectric.buildActivity(HomeActivityListViewDetails.class, next).setup().get();
		// The saved question texts end in a full-width question mark, so its appearance shows the
		// details have loaded.
		waitFor(() -> text(details.getWindow().getDecorView()).contains("？"));
		return text(details.getWindow().getDecorView());
	}

	@Test
	public void myAnswersPageByPageAndOpen() {
		BaseActivity.userId = 4;
		for (int i = 0; i < 10; i++) {
			new QuestionSaveApi().saveQuestion(0, 2, "第" + i + "题怎么做？", null, null);
			new AnswerApi().saveAnswer(4 + i, 0, 4, "这样做", null);
		}
		ListView list = open(MyAnswerActivity.class, 2, R.id.my_answer_listview);
		// Twelve entries are the leading one, ten rows and the footer: the first page holds ten of
		// user 4's eleven answers, the ten saved above plus one already on the server.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		loadMore(list);
		// The second page adds the eleventh answer, and then the footer is hidden because it is
		// the last page.
		waitFor(() -> list.getAdapter().getCount() == 13);
		waitFor(() -> lastPage(list));
		// Data row 10 is that pre-existing answer, the one on the 鸡兔同笼 question.
		assertTrue(openRow(list, 10).contains("鸡兔同笼"));
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnTagsAndStatus() {
		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		BaseActivity.userId = 4;
		new QuestionSaveApi().saveQuestion(0, 2, "没选年级的题怎么做？", null, null);
		new AnswerApi().saveAnswer(4, 0, 4, "这样做", null);
		ListView list = open(MyAnswerActivity.class, 2, R.id.my_answer_listview);
		// Four entries: the leading one, the new question at data row 0, the seeded solved one at
		// data row 1, and the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		View solved = list.getAdapter().getView(2, null, list);
		TextView status = solved.findViewById(R.id.tp_status), tags = solved.findViewById(R.id.tp_tags);
		assertEquals("已解决", status.getText().toString());
		assertTrue(tags.getText().toString().contains("小学数学"));
		// The solved row's view recycled for the new, unsolved question that has no grade.
		list.getAdapter().getView(1, solved, list);
		// Concatenating both texts checks that the status and the tags were both cleared, not left
		// over from the solved row.
		assertEquals("", status.getText().toString() + tags.getText());
	}

	@Test
	public void noAnswersShowsTheEmptyText() {
		BaseActivity.userId = 2;
		ListView list = open(MyAnswerActivity.class, 2, R.id.my_answer_listview);
		Activity screen = (Activity) list.getContext();
		// User 2 has no answers, so the empty view appears instead of rows.
		waitFor(() -> screen.findViewById(R.id.nothing).isShown());
		assertTrue(text(screen.getWindow().getDecorView()).contains("您还没有回答过"));
	}

	@Test
	public void awaitingShowsQuestionsAskedOfMeNotYetAnswered() {
		BaseActivity.userId = 5;
		BaseActivity.userType = 2;
		ListView list = open(AwaitAswer.class, 0, R.id.await_aswer_list);
		waitFor(() -> list.getAdapter() != null && text(list).contains("现在完成时"));
		// Three entries means a single awaiting question between the leading entry and the footer.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(openRow(list, 0).contains("现在完成时"));
	}
}
