/*
 * Robolectric tests of the personal circle feed (MySelfCircle) and of one post shown in full
 * (CircleContentAll): loading, pull to refresh and paging, likes, comments, deletion, folding of
 * long text with emoji, and the cover picture. Login is nothing but static BaseActivity fields, so
 * a test can switch user partway through by calling login again. Loading runs asynchronously, so
 * each check that depends on the server waits in Screens.waitFor. The static helpers prepare,
 * feed, row and toast are shared with the other test classes, which rely on prepare to reset the
 * server, storage and login before each test.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import com.quatevex.talking.model.GroupInfo;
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
	/**
	 * View ids inside a feed row, looked up with findViewById: the picture, the icon that opens
	 * the like and comment popup, delete, the post text, the fold toggle and the cover image.
	 */
	static final int ROW_PICTURE = 0x7f0500d4, ROW_ICON = 0x7f0500d2, ROW_DELETE = 0x7f0500cf, ROW_TEXT = 0x7f0500ce,
			ROW_FOLD = 0x7f0500cd, ROW_COVER = 0x7f0500c7;

	@Before
	public void setUp() {
		prepare();
	}

	/** A fresh server, storage, screen size and student 1 logged in. */
	static void prepare() {
		Screens.server();
		// External storage reports as mounted, because the cover and album tests write files under
		// it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The screen size lives in static BaseActivity fields, so it has to be set before any
		// activity is built.
		BaseActivity.screenWidth = 480;
		BaseActivity.screenHeight = 800;
		login(1, "student", "小明");
	}

	/**
	 * Nothing is sent to the server; only the static fields change. That is why a test can call
	 * this mid-way to act as another user, as the delete tests do.
	 */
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

	/**
	 * Builds the feed with a null portrait URL, then blocks in waitFor until at least one group
	 * has loaded and the list text holds words. The words must belong to a post the server
	 * returns, or the wait can never be met.
	 */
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
		// Only rows attached as list children are searched, so a post scrolled out of view is not
		// found; the AssertionError then shows the text that is visible.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(words)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + words + " in " + text(list));
	}

	static void pull(View view, float fromY, float toY) {
		// Sends down at fromY, two moves to toY, then up, all at x 100 and 10 ms apart, so the up
		// arrives at t + 30. From 100 to 500 is a downward drag (reload) and from 500 to 100 an
		// upward one (load more).
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, i == 0 ? fromY : toY, 0));
		}
	}

	static void confirm(MySelfCircle circle, String message) {
		// The prompt is checked before yes is pressed, so a dialog with the wrong wording fails
		// here instead of going on to a deletion.
		assertEquals(message, ((TextView) circle.confirmDialog.findViewById(R.id.circle_confirm_text)).getText().toString());
		circle.confirmDialog.findViewById(R.id.circle_confirm_yes).performClick();
	}

	@Test
	public void feedShowsPostsWithLikesAndComments() {
		MySelfCircle circle = feed();
		String shown = text(circle.expandableListView);
		// Checks the author names and also the comment line, where the commenter's name is
		// followed by a colon.
		assertTrue(shown, shown.contains("小明") && shown.contains("王老师") && shown.contains("小明:") && shown.contains("王老师讲得真好！"));
	}

	@Test
	public void pullDownReloadsAndPullUpLoadsMore() throws Exception {
		// Eleven new posts plus the post already on the server make 12, so the first page shows
		// only the 10 newest, starting with the eleventh.
		for (int i = 1; i <= 11; i++) {
			new DynamicPublisher().addDynamic(4, "第" + i + "条动态", null, null);
		}
		MySelfCircle circle = feed("第11条动态");
		assertEquals(10, circle.circleGroups.size());
		new DynamicPublisher().addDynamic(5, "刚刚发的新动态", null, null);
		pull(circle.pullToRefreshList, 100, 500);
		waitFor(() -> text(circle.expandableListView).contains("刚刚发的新动态"));
		// Still 10 groups after a pull-down with one more post on the server, so a reload replaces
		// the first page rather than adding to it.
		assertEquals(10, circle.circleGroups.size());
		ExpandableListView list = circle.expandableListView;
		// The list is scrolled to its end before each upward pull, because load more is expected
		// only from the bottom.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		pull(circle.pullToRefreshList, 500, 100);
		// Now 13 posts exist (11 + 1 + the seeded one), so the second page adds the remaining 3 to
		// the first 10.
		waitFor(() -> circle.circleGroups.size() == 13);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		// A third upward pull has nothing left to fetch and is answered by a toast instead.
		pull(circle.pullToRefreshList, 500, 100);
		assertEquals("没有更多了", toast());
	}

	static void popup(MySelfCircle circle) {
		// Opens the popup on the seeded post. In these tests cameraButton in that popup likes the
		// post and albumButton opens the comment dialog.
		row(circle.expandableListView, "鸡兔同笼").findViewById(ROW_ICON).performClick();
		assertTrue(circle.popupWindow.isShowing());
	}

	@Test
	public void likeOnceAndSecondLikeIsRefused() {
		// User 2 likes a post that user 1 has already liked, so the new name is appended after the
		// existing one.
		login(2, "student2", "小红");
		MySelfCircle circle = feed();
		popup(circle);
		circle.cameraButton.performClick();
		waitFor(() -> text(circle.expandableListView).contains("小明,student2"));
		assertEquals("点赞成功", toast());
		popup(circle);
		circle.cameraButton.performClick();
		// The second like is refused by the server's message, and the name must not appear twice.
		waitFor(() -> "以赞过".equals(toast()));
		assertFalse(text(circle.expandableListView).contains("student2,student2"));
	}

	@Test
	public void aLikeThatCannotReachTheServerIsNotShownAsDone() {
		login(2, "student2", "小红");
		MySelfCircle circle = feed();
		// From here on, requests go to the server named by the talking.server property, which is
		// set so that the like cannot get through.
		System.setProperty("talking.server", "http://127.0.0.1:1");
		popup(circle);
		circle.cameraButton.performClick();
		// praiseResult leaving 0 is how the test knows the like attempt has ended; only after that
		// is the screen checked.
		waitFor(() -> circle.praiseResult != 0);
		assertFalse(text(circle.expandableListView).contains("student2"));
		assertFalse("点赞成功".equals(toast()));
	}

	@Test
	public void aMenuClosedByATouchOutsideOpensAgainForTheNextPost() throws Exception {
		login(2, "student2", "小红");
		// The new post comes first in the feed, so it is group 0 below.
		new DynamicPublisher().addDynamic(4, "明天考试", null, null);
		MySelfCircle circle = feed("明天考试");
		popup(circle);
		long t = SystemClock.uptimeMillis();
		// An ACTION_OUTSIDE event at the popup's root acts as a tap outside it, which must close
		// the popup.
		circle.popupWindow.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(circle.popupWindow.isShowing());
		// The menu is reopened on the new post, so the like must go to group 0 only and leave the
		// seeded post's likers unchanged.
		row(circle.expandableListView, "明天考试").findViewById(ROW_ICON).performClick();
		circle.cameraButton.performClick();
		waitFor(() -> "点赞成功".equals(toast()));
		assertEquals("student2", ((GroupInfo) circle.circleGroups.get(0)).getStatus());
		assertFalse(text(circle.expandableListView).contains("小明,student2"));
	}

	@Test
	public void commentOnAPostAndEmptyIsRefused() {
		MySelfCircle circle = feed();
		popup(circle);
		circle.albumButton.performClick();
		View send = circle.commentDialog.findViewById(R.id.comment_submit);
		// With an empty input, sending is refused by a toast and the dialog stays open for the
		// text typed next.
		send.performClick();
		assertEquals("来点内容吧 ^o^ !", toast());
		((EditText) circle.commentDialog.findViewById(R.id.comment_input)).setText("我也来说两句");
		send.performClick();
		waitFor(() -> text(circle.expandableListView).contains("我也来说两句"));
		assertEquals("添加评论成功", toast());
		// The older comment remains, so the new one was added and did not replace it.
		assertTrue(text(circle.expandableListView).contains("王老师讲得真好！"));
	}

	@Test
	public void deleteMyPostAfterConfirmAndOthersAreRefused() {
		MySelfCircle circle = feed();
		// User 1 tries to delete a post by user 4 and is refused at once, without a confirm
		// dialog.
		row(circle.expandableListView, "鸡兔同笼").findViewById(ROW_DELETE).performClick();
		assertEquals("不是自己的动态，不能删除!", toast());
		login(4, "teacher1", "王老师");
		row(circle.expandableListView, "鸡兔同笼").findViewById(ROW_DELETE).performClick();
		// As user 4, the author, the delete goes through the confirm dialog.
		confirm(circle, "确认删除么？");
		waitFor(() -> circle.circleGroups.isEmpty());
		assertFalse(text(circle.expandableListView).contains("鸡兔同笼"));
		// A freshly built feed finds no posts either, so the post was removed on the server and
		// not only from the list.
		assertEquals(0, feedAgain());
	}

	/** How many posts a fresh feed gets from the server. */
	static int feedAgain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySelfCircle.class);
		MySelfCircle again = Robolectric.buildActivity(MySelfCircle.class, intent).setup().get();
		// pageNum reaching 2 is what the test takes as the first page having loaded, even when
		// that page is empty.
		waitFor(() -> again.pageNum == 2);
		return again.circleGroups.size();
	}

	@Test
	public void deleteMyCommentAfterConfirmAndOthersAreRefused() {
		login(4, "teacher1", "王老师");
		MySelfCircle circle = feed();
		// Clicking a comment row always opens the confirm dialog; for someone else's comment, the
		// dialog holds the refusal.
		row(circle.expandableListView, "王老师讲得真好！").performClick();
		confirm(circle, "不是自己的评论不能删除");
		login(1, "student", "小明");
		// User 1 wrote this comment, so the prompt now asks for confirmation.
		row(circle.expandableListView, "王老师讲得真好！").performClick();
		confirm(circle, "确认删除本条评论么");
		waitFor(() -> !text(circle.expandableListView).contains("王老师讲得真好！"));
		assertEquals("删除评论成功", toast());
		// Deleting the comment leaves its post in place.
		assertTrue(text(circle.expandableListView).contains("鸡兔同笼"));
	}

	@Test
	public void longTextFoldsAndEmojiShowAsImages() throws Exception {
		// [em_3] is an emoji code and [加油鼓劲] is not, so only the first should become an image.
		// Five repeats of the sentence make the text long enough to fold.
		String words = "今天[em_3]很开心" + "大家一起学习数学和语文。".repeat(5) + "[加油鼓劲]";
		new DynamicPublisher().addDynamic(4, words, null, null);
		MySelfCircle circle = feed("显示全部");
		View post = row(circle.expandableListView, "显示全部");
		// Folded, the post shows its start with the emoji out of the plain text, then an ellipsis.
		assertTrue(text(post).contains("今天很开心大家") && text(post).contains("..."));
		post.findViewById(ROW_FOLD).performClick();
		waitFor(() -> text(circle.expandableListView).contains("收起"));
		MyTextView shown = (MyTextView) row(circle.expandableListView, "收起").findViewById(ROW_TEXT);
		ImageSpan[] emoji = ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class);
		assertEquals(1, emoji.length);
		// The span begins at index 2, right after the two characters before the code, so the emoji
		// took the code's place in the text.
		assertEquals(2, ((Spanned) shown.getText()).getSpanStart(emoji[0]));
		assertFalse(shown.getText().toString().contains("[em_"));
		assertTrue(shown.getText().toString().contains("[加油鼓劲]"));
		row(circle.expandableListView, "收起").findViewById(ROW_FOLD).performClick();
		waitFor(() -> text(circle.expandableListView).contains("显示全部"));
	}

	@Test
	public void coverComesFromTheGalleryAndIsKept() throws Exception {
		MySelfCircle circle = feed();
		// The cover sits in the first child of the list, and clicking it asks the gallery for a
		// picture.
		circle.expandableListView.getChildAt(0).findViewById(ROW_COVER).performClick();
		Intent pick = shadowOf(circle).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A cancelled pick stores nothing under circle_grounding.
		shadowOf(circle).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
				.getString("circle_grounding", null));
		// The result intent carries no data, so the picture has to be at photoFile before
		// RESULT_OK arrives; the saved path is then expected to be that file.
		java.nio.file.Files.copy(new File("src/main/res/drawable/em_5.png").toPath(), circle.photoFile.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(circle).receiveResult(pick, Activity.RESULT_OK, new Intent());
		waitFor(() -> ((ImageView) circle.expandableListView.getChildAt(0).findViewById(ROW_COVER)).getDrawable() != null);
		assertNotNull(circle.background);
		assertEquals(circle.photoFile.getAbsolutePath(), RuntimeEnvironment.getApplication()
				.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("circle_grounding", null));
	}

	@Test
	public void onePostInFullFromTheFeedWithLikeAndComment() {
		login(2, "student2", "小红");
		MySelfCircle circle = feed();
		ExpandableListView list = circle.expandableListView;
		// Robolectric records the activity started by the item click instead of opening it, so the
		// post screen is built from that recorded intent.
		list.performItemClick(list.getChildAt(0), 0, 0);
		CircleContentAll post = Robolectric.buildActivity(CircleContentAll.class, Screens.nextStarted(circle)).setup().get();
		View page = post.getWindow().getDecorView();
		String shown = text(page);
		assertTrue(shown, shown.contains("王老师") && shown.contains("鸡兔同笼") && shown.contains("小明 : 王老师讲得真好！"));
		post.findViewById(R.id.avatarButton).performClick();
		// In this popup the reply view is the one that likes the post, adding 小红 after the
		// existing liker.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reply).performClick();
		waitFor(() -> text(page).contains("小明,小红"));
		assertEquals("点赞成功", toast());
		post.findViewById(R.id.avatarButton).performClick();
		// Cancel closes the popup and shows the comment input row.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel).performClick();
		assertEquals(View.VISIBLE, post.findViewById(R.id.llInput).getVisibility());
		post.findViewById(R.id.tvSend).performClick();
		assertEquals("来点内容吧 ^o^ !", toast());
		((EditText) post.findViewById(R.id.etInput)).setText("学到了");
		post.findViewById(R.id.tvSend).performClick();
		waitFor(() -> text(page).contains("小红 : 学到了"));
		// Splitting on the old comment gives one part more than it has matches, so length - 1 = 1
		// means the old comment is still listed exactly once after adding the new one.
		assertEquals(1, text(page).split("王老师讲得真好").length - 1);
		assertEquals("添加评论成功", toast());
	}
}
