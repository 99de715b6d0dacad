/*
 * Covers the teacher tab and the screens it opens: paging and filtering the teacher list and
 * showing it from the local database when the server cannot be reached, a teacher's page with
 * follow toggling, refusals to chat with or book oneself, the lesson booking form and the list of
 * chat partners. setUp clears TeacherFrgment.labelIds and logs in user 1 through BaseActivity's
 * static fields; teacherTab sets the login again after the splash screen, which can change that
 * static state. Server-side results are read from its private fans set and appointments map by
 * reflection.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.quatevex.talking.database.dao.TeacherInfoDao;
import com.quatevex.talking.view.AskTeacherQuestions;
import com.quatevex.talking.view.ChatTeacherActivity;
import com.quatevex.talking.view.EngagementCourseActivity;
import com.quatevex.talking.view.TeacherDetailsActivity;
import com.quatevex.talking.view.TeacherVoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import server.StandInServer;

/** The teacher tab, a teacher's page with follow, booking a lesson and my chats. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
	private StandInServer server;

	@Before
	public void setUp() {
		server = Screens.server();
		// Static filter state; cleared so a filter picked in an earlier test does not narrow this
		// one's list.
		TeacherFrgment.labelIds = null;
		login(1);
	}

	/**
	 * Sets the static fields the screens read instead of going through the login screen.
	 */
	private static void login(int id) {
		BaseActivity.userId = id;
		BaseActivity.loginStatus = true;
		BaseActivity.userType = 1;
		BaseActivity.screenWidth = 480;
		BaseActivity.screenHeight = 800;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private MainActivity teacherTab() {
		// The splash screen runs first, then login is set again before MainActivity is built from
		// the intent it started.
		Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		login(1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		main.findViewById(R.id.teacher).performClick();
		return main;
	}

	private static ListView teachers(MainActivity main) {
		// The teacher list exists only once the tab's fragment has inflated its view after the
		// click.
		waitFor(() -> main.findViewById(R.id.teacher_listview) != null);
		return main.findViewById(R.id.teacher_listview);
	}

	private static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void teacherTabPagesFiltersAndKeepsTheListForTheNextStart() throws Exception {
		// Ten extra teachers at level 3 with the same labels, so the list has a second page.
		Screens.addTeachers(server, 10, "成人老师", "1,13,131");
		MainActivity main = teacherTab();
		ListView list = teachers(main);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// Lays every row out so the last is visible; an idle scroll state then asks for the next
		// page.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		MainActivity.teacherFragment.onScrollStateChanged(list, 0);
		// 12 rows: the first page of 10 plus the 2 seeded teachers.
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertTrue(text(list).contains("王老师") && text(list).contains("李老师"));

		main.findViewById(R.id.filtrate).performClick();
		// Grade row 1, its subject at row 1, confirm; one seeded teacher matches.
		Screens.pickLabels(1);
		waitFor(() -> list.getAdapter().getCount() == 1 && text(list).contains("王老师"));

		// Port 1 refuses connections, so the next MainActivity can only show what was saved
		// locally, which must be the filtered list of one.
		System.setProperty("talking.server", "http://127.0.0.1:1");
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.findViewById(R.id.teacher).performClick();
		ListView cached = teachers(again);
		waitFor(() -> cached.getAdapter().getCount() == 1);
		assertTrue(text(cached).contains("王老师"));
	}

	@Test
	public void reopenedTeacherTabKeepsTheCachedRowsUntilTheNewPageIsShown() throws Exception {
		ListView first = teachers(teacherTab());
		// Waits until both rows are shown and also saved to the local TeacherInfoDao table that
		// the next start reads.
		waitFor(() -> first.getAdapter().getCount() == 2 && new TeacherInfoDao(RuntimeEnvironment.getApplication()).loadAll().size() == 2);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.findViewById(R.id.teacher).performClick();
		shadowOf(again.getMainLooper()).idle();
		TeacherFrgment tab = MainActivity.teacherFragment;
		// Waits up to about five seconds for the fresh page from the server to be fetched and held
		// as pending.
		for (int i = 0; i < 500 && tab.pendingTeachers == null; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(100);
		ListView cached = again.findViewById(R.id.teacher_listview);
		// While the fetched page is pending, the list still shows the two cached rows.
		assertEquals(2, cached.getAdapter().getCount());
		// Building row 1's view from the cached data must work while the new page is pending.
		cached.getAdapter().getView(1, null, cached);
		waitFor(() -> tab.pendingTeachers != null && cached.getAdapter().getCount() == 2);
	}

	private TeacherDetailsActivity teacherPage(int row) {
		MainActivity main = teacherTab();
		ListView list = teachers(main);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// getChildAt(row) needs the rows laid out, which the wait above ensures.
		list.performItemClick(list.getChildAt(row), row, 0);
		Intent open = nextStarted(main);
		assertEquals(TeacherDetailsActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(TeacherDetailsActivity.class, open).setup().get();
	}

	@Test
	public void teacherPageShowsTheTeacherAndFollowsAndUnfollows() throws Exception {
		TeacherDetailsActivity page = teacherPage(0);
		ImageView favorite = page.findViewById(R.id.favorite);
		waitFor(() -> favorite.getVisibility() == View.VISIBLE);
		assertTrue(text(page.getWindow().getDecorView()).contains("姓名:王老师"));
		ImageView star5 = page.findViewById(R.id.star5);
		// A teacher at level 5 shows the fifth star highlighted.
		assertEquals(R.drawable.star_highlight, shadowOf(star5.getDrawable()).getCreatedFromResId());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.detailsWebView)).getLastLoadDataWithBaseURL().data.contains("教龄十二年"));
		ImageView avatar = page.findViewById(R.id.avatar);
		waitFor(() -> avatar.getDrawable() != null);
		assertEquals(R.drawable.favorite_unremoved, shadowOf(favorite.getDrawable()).getCreatedFromResId());

		// The server's live set, so changes made by the clicks show up in it; an entry reads
		// follower>followed.
		Set fans = (Set) field(server, "fans");
		favorite.performClick();
		waitFor(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.favorite_removed);
		assertTrue(fans.contains("1>4"));
		favorite.performClick();
		waitFor(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.favorite_unremoved);
		assertFalse(fans.contains("1>4"));

		page.findViewById(R.id.ask).performClick();
		// No wait is needed: the click starts the activity straight away.
		Intent ask = shadowOf(page).getNextStartedActivity();
		assertEquals(AskTeacherQuestions.class.getName(), ask.getComponent().getClassName());
		assertEquals(4, ask.getIntExtra("userId", 0));
		page.findViewById(R.id.voice).performClick();
		Intent voice = shadowOf(page).getNextStartedActivity();
		assertEquals(TeacherVoiceActivity.class.getName(), voice.getComponent().getClassName());
		assertEquals("王老师", voice.getStringExtra("teacherName"));
	}

	@Test
	public void teacherCannotChatWithOrBookThemself() {
		TeacherDetailsActivity page = teacherPage(0);
		// Logs in as teacher 4 after the page for teacher 4 is open, so the viewer is the shown
		// teacher.
		login(4);
		page.findViewById(R.id.voice).performClick();
		toast("不能跟自己实时答疑");
		page.findViewById(R.id.book).performClick();
		toast("不能向自己预约");
		// Both refusals only show a toast and start nothing.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	private EngagementCourseActivity booking() {
		// Row 1 is teacher 5, whom the booking test expects in the stored appointment.
		TeacherDetailsActivity page = teacherPage(1);
		page.findViewById(R.id.book).performClick();
		Intent open = nextStarted(page);
		assertEquals(EngagementCourseActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(EngagementCourseActivity.class, open).setup().get();
	}

	private static void fill(EngagementCourseActivity form, String name, String phone, String content) {
		((EditText) form.findViewById(R.id.nameEdit)).setText(name);
		((EditText) form.findViewById(R.id.phoneEdit)).setText(phone);
		((EditText) form.findViewById(R.id.contentEdit)).setText(content);
		// Calls the submit handler directly; the view argument is not needed for these checks.
		form.submit(null);
	}

	@Test
	public void bookingALessonSendsItAndCloses() throws Exception {
		EngagementCourseActivity form = booking();
		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2030, 0, 15);
		TimePicker time = form.findViewById(R.id.timePicker);
		time.setHour(9);
		time.setMinute(30);
		// The time text is yyyy/MM/dd, two spaces, then HH:mm.
		assertTrue(text(form.findViewById(R.id.timeText)).contains("2030/01/15  09:30"));
		fill(form, "张妈妈", "13812345678", "初中英语语法");
		toast("添加成功");
		assertTrue(form.isFinishing());
		// The first stored appointment has key 1.
		Object appointment = ((Map) field(server, "appointments")).get(1);
		assertEquals(5, field(appointment, "teacherId"));
		assertEquals("2030/01/15  09:30", field(appointment, "date"));
	}

	@Test
	public void bookingRefusesEmptyFieldsAndABadPhone() throws Exception {
		EngagementCourseActivity form = booking();
		fill(form, "", "13812345678", "语法");
		// These checks run without waiting, so each refusal's toast is shown synchronously.
		assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
		fill(form, "张妈妈", "", "语法");
		assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
		fill(form, "张妈妈", "13812345678", "");
		assertEquals("预约的文本不能为空", ShadowToast.getTextOfLatestToast());
		// A number starting with 12 fails the format check that 138 passes.
		fill(form, "张妈妈", "12812345678", "语法");
		assertEquals("电话号码的格式不正确", ShadowToast.getTextOfLatestToast());
		// No refused form reached the server, and the form stays open.
		assertTrue(((Map) field(server, "appointments")).isEmpty());
		assertFalse(form.isFinishing());
	}

	@Test
	public void myChatsListsPartnersAndOpensTheChat() {
		ChatTeacherActivity chats = Robolectric.buildActivity(ChatTeacherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatTeacherActivity.class)).setup().get();
		ListView list = chats.findViewById(R.id.chat_teacher_list);
		waitFor(() -> text(list).contains("王老师"));
		// Exactly one chat partner, after leaving out header and footer views.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Position 1 is the partner row; the list has a header before it.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent chat = shadowOf(chats).getNextStartedActivity();
		assertEquals(TeacherVoiceActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(4, chat.getIntExtra("userId", 0));
		assertEquals("王老师", chat.getStringExtra("teacherName"));
	}
}
