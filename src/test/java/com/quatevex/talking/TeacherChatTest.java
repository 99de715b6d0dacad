/*
 * Exercises the live chat with user 4 while logged in as user 1: loading the conversation, sending
 * text, a picture and a recorded voice clip, playing a clip, not sending empty files, and polling
 * that adds only new messages. setUp sets the login through BaseActivity's static fields and
 * mounts external storage, where the screen finds the picked picture and the recording at fixed
 * names. Helpers read the server's private users map by reflection to see the online flag, and
 * read the conversation through TalkingApi to check what the server stored. poll() advances the
 * main looper's clock by three seconds so that timed work posted by the screen runs.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.api.TalkingApi;
import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.view.ChatTeacherActivity;
import com.quatevex.talking.view.TeacherVoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Chatting with a teacher (TeacherVoiceActivity) and the list of my chats (ChatTeacherActivity). */
@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {
	private StandInServer server;

	@Before
	public void setUp() {
		server = Screens.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Static login state the chat screen reads; user 1 is the sender in every test here.
		BaseActivity.userId = 1;
		BaseActivity.loginStatus = true;
		BaseActivity.userType = 1;
		BaseActivity.screenWidth = 480;
		BaseActivity.screenHeight = 800;
	}

	/**
	 * Wraps reflection errors in AssertionError so the helper can be called inside lambdas, which
	 * cannot throw checked exceptions.
	 */
	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private int isOn(int user) {
		// The server's users map is keyed by user id; isOn is 1 while that user has the chat open
		// and 0 after it pauses, as the first test checks.
		return (Integer) field(((Map) field(server, "users")).get(user), "isOn");
	}

	private ActivityController<TeacherVoiceActivity> chat() {
		// userId 4 is the chat partner; an empty teacherPath gives the screen no avatar path.
		Intent intent = new Intent().putExtra("userId", 4).putExtra("teacherName", "王老师").putExtra("teacherPath", "");
		return Robolectric.buildActivity(TeacherVoiceActivity.class, intent).setup();
	}

	private static void poll() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static int rows(ListView list) {
		// Counts message rows only, leaving out header and footer views; a list with no adapter
		// yet counts as 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static List conversation() {
		// Reads the stored conversation back from the server; the first test relies on the newest
		// message coming first.
		return new TalkingApi().getQuickAnswerList(1, 4, 0);
	}

	@Test
	public void chatSendsTextPictureAndVoiceAndPlaysVoice() throws Exception {
		ActivityController<TeacherVoiceActivity> controller = chat();
		TeacherVoiceActivity chat = controller.get();
		ListView list = chat.findViewById(R.id.record_listView);
		waitFor(() -> text(list).contains("你好，请说。") && text(list).contains("老师好，我有个问题想请教。"));
		// The title joins the passed teacher name with a suffix, so the decor view's text holds
		// both.
		assertTrue(text(chat.getWindow().getDecorView()).contains("王老师老师"));
		waitFor(() -> isOn(1) == 1);

		EditText input = chat.findViewById(R.id.inputEdit);
		input.setText("分数怎么约分？");
		chat.findViewById(R.id.actionButton).performClick();
		toast("文本发送成功");
		// A successful send clears the input box.
		assertEquals("", input.getText().toString());

		chat.selectPicture(null);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the picker dialog starts the gallery PICK intent checked below.
		shadowOf(picker).clickOnItem(1);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals("android.intent.action.PICK", pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The result intent carries no data; the screen reads the picture from this fixed file on
		// external storage.
		Files.write(new File(Environment.getExternalStorageDirectory(), "123.jpg").toPath(), new byte[]{1, 2, 3});
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent());
		toast("图片发送成功");

		chat.findViewById(R.id.actionButton).performClick();
		View record = chat.findViewById(R.id.btn_record);
		assertEquals(View.VISIBLE, record.getVisibility());
		// Holds the record button for at least 1.2 s of real time, then writes the recording file
		// before release, since the screen uploads that fixed file when the finger lifts.
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		long until = System.currentTimeMillis() + 1200;
		waitFor(() -> System.currentTimeMillis() > until);
		byte[] voice = {9, 8, 7, 6};
		Files.write(new File(Environment.getExternalStorageDirectory(), "rcd123.mp3").toPath(), voice);
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		toast("声音发送成功");

		List sent = conversation();
		SummaryItem voiceItem = (SummaryItem) sent.get(0), picture = (SummaryItem) sent.get(1);
		// The clip's count is its length in seconds; a hold of about 1.2 s gives 1 to 3.
		int seconds = voiceItem.getCount();
		assertTrue(seconds >= 1 && seconds <= 3);
		// A picture message is stored with count -2, and its title is the URL of the uploaded
		// bytes.
		assertEquals(-2, picture.getCount());
		assertArrayEquals(new byte[]{1, 2, 3}, new URL(picture.getTitle()).openStream().readAllBytes());
		assertEquals("分数怎么约分？", ((SummaryItem) sent.get(2)).getTitle());

		// Polls until the voice bubble shows its length followed by the seconds mark.
		waitFor(() -> {
			poll();
			return text(list).contains(seconds + "＂");
		});
		List<DataSource> played = new ArrayList<>();
		// Records each data source the MediaPlayer is given and reports it as a 1000 ms clip, so
		// playback can start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// HttpClient.map turns the stored title into a URL under the server's /file/ path.
		String url = HttpClient.map(voiceItem.getTitle());
		assertTrue(url, url.startsWith(server.baseUrl() + "/file/"));
		View play = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			View bubble = list.getChildAt(i).findViewById(R.id.RecordDetailLayout);
			// Keeps the play view of the last shown voice bubble, the clip just sent.
			play = bubble != null && bubble.isShown() ? bubble.findViewById(R.id.RecordCountView) : play;
		}
		play.performClick();
		waitFor(() -> played.contains(DataSource.toDataSource(url)));
		assertArrayEquals(voice, new URL(url).openStream().readAllBytes());

		// A zero-byte picture must not be sent: clearing toasts first and then sending text shows
		// that no picture success toast came.
		Files.write(new File(Environment.getExternalStorageDirectory(), "123.jpg").toPath(), new byte[0]);
		chat.selectPicture(null);
		shadowOf(picker).clickOnItem(1);
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		ShadowToast.reset();
		input.setText("约分后还能化简吗？");
		chat.findViewById(R.id.actionButton).performClick();
		toast("文本发送成功");
		assertFalse(ShadowToast.showedToast("图片发送成功"));
		// Same check for a zero-byte recording.
		Files.write(new File(Environment.getExternalStorageDirectory(), "rcd123.mp3").toPath(), new byte[0]);
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		long later = System.currentTimeMillis() + 1200;
		waitFor(() -> System.currentTimeMillis() > later);
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowToast.reset();
		input.setText("还有别的办法吗？");
		chat.findViewById(R.id.actionButton).performClick();
		toast("文本发送成功");
		assertFalse(ShadowToast.showedToast("声音发送成功"));

		// Pausing the chat marks user 1 as offline on the server.
		controller.pause();
		waitFor(() -> isOn(1) == 0);
	}

	@Test
	public void pollAddsOnlyMessagesAfterTheLastOne() {
		TeacherVoiceActivity chat = chat().get();
		ListView list = chat.findViewById(R.id.record_listView);
		// The two seeded messages.
		waitFor(() -> rows(list) == 2);
		// Stores a new message on the server behind the screen's back; only polling can bring it
		// in.
		new TalkingApi().saveQuickAnswer("先通分，再约分。", 4, 1, -1);
		waitFor(() -> {
			poll();
			return text(list).contains("先通分，再约分。");
		});
		// One more poll plus a second of real time; the row count staying at 3 shows that polling
		// adds no message twice.
		poll();
		long until = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > until);
		assertEquals(3, rows(list));
	}
}
