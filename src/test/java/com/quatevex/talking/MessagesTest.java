/*
 * Tests of the unread message badge on MainActivity and of the message tab that clears it. Each
 * test logs user 1 in through the static BaseActivity fields. The server's count is checked
 * afterward with MessageCountApi, so the badge alone is not trusted to show that messages were
 * marked read.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quatevex.talking.api.MessageCountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Before
	public void setUp() {
		Screens.server();
		BaseActivity.loginStatus = true;
		BaseActivity.userId = 1;
	}

	@Test
	public void unreadCountThenTheMessageTabListsAndMarksThemRead() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView badge = main.findViewById(R.id.message_num);
		// The badge appears only once the unread count has loaded; one unread message is expected.
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		main.findViewById(R.id.message).performClick();
		waitFor(() -> text(main.findViewById(R.id.message_listview)).contains("假设全是鸡"));
		waitFor(() -> badge.getVisibility() == View.GONE);
		// Opening the tab also marks the messages read on the server, so its unread count drops to
		// 0.
		assertEquals(0, new MessageCountApi().getUnreadMsgCount(1));
	}

	@Test
	public void leavingTheMessageTabBeforeItLoadsStillHidesTheBadge() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView badge = main.findViewById(R.id.message_num);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.message).performClick();
		// Switching back to home right after opening the message tab must still hide the badge,
		// even if the list has not loaded yet.
		main.findViewById(R.id.home).performClick();
		waitFor(() -> badge.getVisibility() == View.GONE);
	}

	@Test
	public void loadingTheHomeListMarksUnreadMessagesViewed() {
		// Logged out and with AppState.rowCount at 1, loading the home list alone must bring
		// rowCount to 0, hide bottomTextView and leave user 1 with no unread messages on the
		// server.
		BaseActivity.loginStatus = false;
		AppState.rowCount = 1;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> AppState.rowCount == 0 && main.bottomTextView.getVisibility() == View.GONE);
		assertEquals(0, new MessageCountApi().getUnreadMsgCount(1));
	}
}
