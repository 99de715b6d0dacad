/*
 * Checks the screen that lists the logged-in user's own questions: the rows it shows, the details
 * one opens, deletion by long press, and that a reused row view drops the earlier question's
 * status and tags. setUp starts a fresh local test server and logs in user 1 as user type 1, and
 * row converts data indexes to adapter positions.
 */
package com.quatevex.talking.view;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.Screens;
import com.quatevex.talking.SplashActivity;
import com.quatevex.talking.api.QuestionPageApi;
import com.quatevex.talking.api.QuestionSaveApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionsTest {

	@Before
	public void setUp() {
		Screens.server();
		BaseActivity.userId = 1;
		BaseActivity.loginStatus = true;
		BaseActivity.userType = 1;
	}

	/** The row view at data index i of a list with the XListView header. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + 1, null, list);
	}

	@Test
	public void myQuestionsShowDetailsAndDelete() {
		MyAskingActivity asking = Robolectric.buildActivity(MyAskingActivity.class,
				new Intent().putExtra("pageIdentification", 1)).setup().get();
		ListView list = asking.findViewById(R.id.my_asking_listview);
		// Four entries are the leading one, two seeded questions and the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		String shown = text(list);
		assertTrue(shown, shown.contains("为什么铁会生锈") && shown.contains("鸡兔同笼") && shown.contains("1个回答"));

		// Data row 1 is the 鸡兔同笼 question, clicked at adapter position 2.
		list.performItemClick(row(list, 1), 2, 0);
		Intent details = nextStarted(asking);
		MyAskingDetailsActivity page = Robolectric.buildActivity(MyAskingDetailsActivity.class, details).setup().get();
		shown = text(page.findViewById(android.R.id.content));
		assertTrue(shown, shown.contains("鸡兔同笼") && shown.contains("回答：假设全是鸡") && shown.contains("王老师"));

		// Long-pressing data row 0 opens a confirm dialog, and its OK button deletes the rust
		// question.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.out_ok).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(text(list).contains("为什么铁会生锈"));
		// The server-side listing now holds only the remaining question, so the delete reached the
		// server and not just the adapter.
		assertEquals(1, new QuestionPageApi().listQuestions(1, 1, 10).size());
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnTagsAndStatus() {
		// Runs the splash screen and consumes the intent it starts before the list is built.
		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		BaseActivity.userId = 1;
		new QuestionSaveApi().saveQuestion(0, 1, "没选年级的问题", null, null);
		MyAskingActivity asking = Robolectric.buildActivity(MyAskingActivity.class,
				new Intent().putExtra("pageIdentification", 1)).setup().get();
		ListView list = asking.findViewById(R.id.my_asking_listview);
		// Five entries: the new question at data row 0, then the two seeded ones, between the
		// leading entry and the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		View solved = row(list, 2);
		TextView status = solved.findViewById(R.id.re_status), tags = solved.findViewById(R.id.re_tags);
		// Data row 2 is the seeded solved question, which has a status and grade tags.
		assertEquals("已解决", status.getText().toString());
		assertTrue(tags.getText().toString().contains("小学数学"));
		// The solved row's view recycled for the new, unsolved question that has no grade.
		list.getAdapter().getView(1, solved, list);
		assertEquals("", status.getText().toString() + tags.getText());
	}
}
