/*
 * Runs the question and answer screens end to end on a local test server: opening a question from
 * the home list, viewing answers and their replies, answering with text and a photo, following up
 * inside one answer, and asking in public or of one teacher. Screens are chained by taking the
 * intent each one starts and building the next activity from it. Saved results are read back by
 * posting JSON to the server's list endpoints at base. Uploads run as AsyncTasks; one test holds
 * them by swapping the executor, and tearDown restores it.
 */
package com.quatevex.talking.view;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.Screens;
import com.quatevex.talking.SplashActivity;
import com.quatevex.talking.api.AnswerApi;
import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.model.HomeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Questions and answers: view, answer with a photo, follow up, see a picture, ask, ask a teacher. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
	/**
	 * Root URL of this test's server, used to read saved questions and answers directly.
	 */
	private String base;

	@Before
	public void setUp() {
		base = Screens.server().baseUrl();
	}

	@After
	public void tearDown() {
		// Restores normal AsyncTask execution so tasks held by one test don't stay queued into the
		// next.
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	private static void logIn(int id) {
		BaseActivity.userId = id;
		// Id 0 leaves the session logged out.
		BaseActivity.loginStatus = id != 0;
	}

	private MainActivity main() {
		// The splash screen decides what starts next, and MainActivity is built from that intent.
		Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> list.getAdapter().getCount() > 2);
		return main;
	}

	/** The intent the home list sends for the row of the question whose text contains the key. */
	private Intent openQuestion(String key) {
		MainActivity main = main();
		ListView list = main.findViewById(R.id.home_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter position i indexes the home fragment's data list directly, so this list has
			// no leading entry; each row whose text contains the key is clicked.
			if (((HomeInfo) MainActivity.homeFragment.dataList.get(i)).getContentStrs().contains(key)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
			}
		}
		Intent intent = nextStarted(main);
		assertEquals(HomeActivityListViewDetails.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String post(String url, String body) {
		return new HttpClient().post(url, body);
	}

	/** Picks a photo in the gallery: the picker's file gets a real small image, the result comes back. */
	private static void pickPhoto(Activity activity, int pickerView) throws Exception {
		activity.findViewById(pickerView).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the source dialog picks the gallery, whose request code is 2; the camera test
		// below uses item 0 instead.
		shadowOf(dialog).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		// The sample file goes to external storage when it is mounted, and to the root directory
		// otherwise.
		File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? Environment.getExternalStorageDirectory() : Environment.getRootDirectory();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "123.jpg"))) {
			// An 8 by 8 JPEG at quality 90 gives the screen a real, tiny image to decode and
			// upload.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Returning RESULT_OK with a data extra completes the pick as if the crop step had
		// finished.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
	}

	@Test
	public void viewsAQuestionAndOneAnswerWithItsReplies() {
		Intent intent = openQuestion("鸡兔同笼");
		// Rows opened from the home list carry source 1, while the profile lists send 3.
		assertEquals(1, intent.getIntExtra("source", 0));
		HomeActivityListViewDetails details = Robolectric.buildActivity(HomeActivityListViewDetails.class, intent).setup().get();
		ListView list = details.findViewById(R.id.listview);
		waitFor(() -> text(list).contains("假设全是鸡"));
		assertTrue(text(list).contains("鸡兔同笼") && text(list).contains("王老师"));
		assertTrue(text(details.findViewById(R.id.question_title)).contains("的问题"));
		// Position 2 is the first answer, and clicking it opens that answer's page with aId 1.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		Intent answer = nextStarted(details);
		assertEquals(1, answer.getIntExtra("aId", 0));
		AnswerPageDetailsActivity page = Robolectric.buildActivity(AnswerPageDetailsActivity.class, answer).setup().get();
		ListView replies = page.findViewById(R.id.answer_list);
		waitFor(() -> text(replies).contains("谢谢老师，明白了！"));
		String shown = text(replies);
		assertTrue(shown, shown.contains("假设全是鸡") && shown.contains("问："));
		assertEquals(View.GONE, page.findViewById(R.id.reply_layout).getVisibility());
		// Position 3 is a reply, labelled 问：, so reusing its view for position 2 must relabel it
		// 答：.
		View reply = replies.getAdapter().getView(3, null, replies);
		// A reply's row view recycled for the answer's own row.
		replies.getAdapter().getView(2, reply, replies);
		assertEquals("答：", ((TextView) reply.findViewById(R.id.i_type_label)).getText().toString());
	}

	@Test
	public void aRecycledAnswerRowDropsAnotherAnswersPicture() {
		// Saves an answer carrying SEED_PHOTO that shows up on the 鸡兔同笼 question, so its row has a
		// picture button.
		new AnswerApi().saveAnswer(1, 0, 5, "画个图就明白了", StandInServer.SEED_PHOTO);
		HomeActivityListViewDetails details = Robolectric.buildActivity(HomeActivityListViewDetails.class, openQuestion("鸡兔同笼")).setup().get();
		ListView list = details.findViewById(R.id.listview);
		waitFor(() -> text(list).contains("画个图就明白了"));
		// Position 3 is the picture answer; the text answer sits at position 2.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.PlayButton).getVisibility());
		// The picture answer's row view recycled for the text answer.
		list.getAdapter().getView(2, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.PlayButton).getVisibility());
	}

	@Test
	public void answersWithTextAndPhotoThenSeesThePicture() throws Exception {
		Intent intent = openQuestion("为什么铁会生锈");
		HomeActivityListViewDetails details = Robolectric.buildActivity(HomeActivityListViewDetails.class, intent).setup().get();
		// While logged out the button leads to LogInActivity; after logIn(5) the same button opens
		// the answer box.
		details.findViewById(R.id.main_login_button).performClick();
		assertEquals(LogInActivity.class.getName(), nextStarted(details).getComponent().getClassName());
		logIn(5);
		details.findViewById(R.id.main_login_button).performClick();
		assertEquals(View.VISIBLE, details.findViewById(R.id.question_send_ll).getVisibility());
		details.findViewById(R.id.question_send_button).performClick();
		// An empty answer is refused with a toast.
		assertEquals("来点内容吧 ^o^ !", ShadowToast.getTextOfLatestToast());
		List<Runnable> held = new ArrayList<>();
		// Every AsyncTask started from here is collected instead of run, so the photo upload stays
		// pending.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		pickPhoto(details, R.id.insert_iv);
		((EditText) details.findViewById(R.id.insert_et)).setText("铁和氧气、水反应生成铁锈");
		details.findViewById(R.id.question_send_button).performClick();
		// Sending while the upload is still pending is refused.
		assertEquals("图片还在上传，请稍后", ShadowToast.getTextOfLatestToast());
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Each held task runs on its own thread, letting the upload finish and set uploadedUrl.
		held.forEach(r -> new Thread(r).start());
		waitFor(() -> details.uploadedUrl != null);
		((EditText) details.findViewById(R.id.insert_et)).setText("铁和氧气、水反应生成铁锈");
		details.findViewById(R.id.question_send_button).performClick();
		ListView list = details.findViewById(R.id.listview);
		waitFor(() -> text(list).contains("铁和氧气、水反应生成铁锈"));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// Reads question 3's answers straight from the server; the new one must carry the text and
		// FileType 2.
		String saved = post(base + "/answer/GetAnswerPageList", "{\"Body\":{\"QID\":3}}");
		assertTrue(saved, saved.contains("铁和氧气") && saved.contains("\"FileType\":2"));
		// Position 2 holds the new answer, and its picture button opens BigPicturep with a path
		// found in the saved answer.
		View row = list.getAdapter().getView(1 + 1, null, list);
		row.findViewById(R.id.PlayButton).performClick();
		Intent big = nextStarted(details);
		assertEquals(BigPicturep.class.getName(), big.getComponent().getClassName());
		assertTrue(saved.contains(big.getStringExtra("path")));
	}

	@Test
	public void aPhotoTheDeviceCannotCropLeavesAnswering() {
		Intent intent = openQuestion("为什么铁会生锈");
		logIn(5);
		HomeActivityListViewDetails details = Robolectric.buildActivity(HomeActivityListViewDetails.class, intent).setup().get();
		details.findViewById(R.id.main_login_button).performClick();
		details.findViewById(R.id.insert_iv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
		// From here on, starting an intent that no activity resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // this device has no crop screen
		// The camera result comes back with a null data intent, which leads the screen to try its
		// crop step.
		shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
		((EditText) details.findViewById(R.id.insert_et)).setText("铁在潮湿空气里会氧化");
		details.findViewById(R.id.question_send_button).performClick();
		// The answer still goes out, so the failed crop left the screen able to send.
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void askerFollowsUpInsideOneAnswer() {
		Intent intent = openQuestion("鸡兔同笼");
		// User 1 is the asker, so the question's answer box stays hidden and the follow-up is sent
		// from inside an answer.
		logIn(1);
		HomeActivityListViewDetails details = Robolectric.buildActivity(HomeActivityListViewDetails.class, intent).setup().get();
		ListView list = details.findViewById(R.id.listview);
		waitFor(() -> text(list).contains("假设全是鸡"));
		assertEquals(View.GONE, details.findViewById(R.id.question_send_ll).getVisibility());
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		AnswerPageDetailsActivity page = Robolectric.buildActivity(AnswerPageDetailsActivity.class, nextStarted(details)).setup().get();
		// Inside an answer, the asker's button reads 追问.
		assertEquals("追问", text(page.findViewById(R.id.reply)).trim());
		((EditText) page.findViewById(R.id.message)).setText("那如果脚有100只呢？");
		page.findViewById(R.id.reply).performClick();
		ListView replies = page.findViewById(R.id.answer_list);
		waitFor(() -> text(replies).contains("那如果脚有100只呢？"));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// The follow-up is stored under answer 1 (PAIds) and not as a top-level answer of question
		// 1.
		assertTrue(post(base + "/answer/GetAnswerPageList", "{\"Body\":{\"QID\":1,\"PAIds\":1}}").contains("那如果脚有100只呢？"));
		assertTrue(!post(base + "/answer/GetAnswerPageList", "{\"Body\":{\"QID\":1}}").contains("那如果脚有100只呢？"));
	}

	/** Picks 小学 and its second subject in the ask screen's label dialog. */
	private static void pickGrade(AskingActivity asking) {
		asking.findViewById(R.id.asking_grade_layout).performClick();
		Screens.pickLabels(2);
		// Waits until the chosen grade is written back to the ask screen.
		waitFor(() -> text(asking.findViewById(R.id.asking_grade)).contains("小学"));
	}

	@Test
	public void asksAPublicQuestionWithGradeAndSubject() {
		MainActivity main = main();
		logIn(2);
		main.findViewById(R.id.ask_but).performClick();
		Intent intent = nextStarted(main);
		AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, intent).setup().get();
		asking.findViewById(R.id.asking_but).performClick();
		// With no text and no grade, submitting is refused with a toast.
		assertEquals("来点内容吧 ^o^ !", ShadowToast.getTextOfLatestToast());
		pickGrade(asking);
		((EditText) asking.findViewById(R.id.asking_et)).setText("分数除法为什么要颠倒相乘？");
		asking.findViewById(R.id.asking_but).performClick();
		// A successful ask closes the screen.
		waitFor(asking::isFinishing);
		assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
		String saved = post(base + "/question/GetQuestionPageList", "{\"Body\":{\"UserId\":2}}");
		// The content must be followed directly by the CourseType that the picked grade and
		// subject produce.
		assertTrue(saved, saved.contains("分数除法为什么要颠倒相乘？\",\"CourseType\":\"1,10,10"));
	}

	@Test
	public void asksOneTeacherWithJustAPhoto() throws Exception {
		logIn(1);
		// The teacher to ask arrives as the userId and teacherName extras.
		Intent intent = new Intent().putExtra("userId", 4).putExtra("teacherName", "王老师");
		AskTeacherQuestions ask = Robolectric.buildActivity(AskTeacherQuestions.class, intent).setup().get();
		assertTrue(text(ask.findViewById(android.R.id.content)).contains("王老师"));
		pickPhoto(ask, R.id.ask_picture);
		// Submits only after the upload has finished and left an image URL.
		waitFor(() -> !ask.uploading && ask.imageUrl != null);
		ask.findViewById(R.id.ask_but_submit).performClick();
		waitFor(ask::isFinishing);
		assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
		String saved = post(base + "/question/GetQuestionPageList", "{\"Body\":{\"SystemTID\":4}}");
		// With no text entered, the question is saved with a fixed default content, as a photo
		// with FileType 2, and addressed to teacher 4.
		assertTrue(saved, saved.contains("\"Content\":\"一道难题求指点!\"") && saved.contains("\"FileType\":2"));
	}

	@Test
	public void aNewAskScreenStartsWithNoGrade() {
		logIn(2);
		AskingActivity left = Robolectric.buildActivity(AskingActivity.class).setup().get();
		pickGrade(left);
		// Leaves the first screen through its back button with a grade still chosen.
		left.findViewById(R.id.asking_goback).performClick();
		AskingActivity asking = Robolectric.buildActivity(AskingActivity.class).setup().get();
		((EditText) asking.findViewById(R.id.asking_et)).setText("没选年级的问题");
		asking.findViewById(R.id.asking_but).performClick();
		waitFor(asking::isFinishing);
		String saved = post(base + "/question/GetQuestionPageList", "{\"Body\":{\"UserId\":2}}");
		// An empty CourseType shows that the grade picked on the earlier screen did not carry
		// over.
		assertTrue(saved, saved.contains("没选年级的问题\",\"CourseType\":\"\""));
	}
}
