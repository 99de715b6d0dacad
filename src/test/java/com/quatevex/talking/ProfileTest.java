/*
 * Tests of the profile tab in MainActivity and of the pages it opens, plus a push that reaches the
 * questions page through the splash screen. setUp stores a name, a score of 4 and sex 1 in
 * UserInfo, and the profile is expected to show them. The static BaseActivity.userType chooses
 * which rows appear, so it is set before the activity is built. Each opened page is checked
 * through the intent that Robolectric recorded.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quatevex.talking.view.AwaitAswer;
import com.quatevex.talking.view.ChatTeacherActivity;
import com.quatevex.talking.view.MyAnswerActivity;
import com.quatevex.talking.view.MyAskingActivity;
import com.quatevex.talking.view.MyMessageSet;
import com.quatevex.talking.view.MySelfCircle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() {
		Screens.server();
		RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
				.putString("realName", "小明").putInt("sumScore", 4).putInt("sex", 1).commit();
	}

	private MainActivity profile(int userType) {
		// userType is read when the profile is built, so it has to be set before the activity
		// exists.
		BaseActivity.userType = userType;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.myself).performClick();
		// Runs what the tab click queued on the main looper, so the profile is filled in before it
		// is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	private Intent open(MainActivity main, int row) {
		// Clicks a profile row and returns the intent of the activity it started.
		main.findViewById(row).performClick();
		return nextStarted(main);
	}

	@Test
	public void profileShowsTheUserAndOpensEachPage() {
		MainActivity main = profile(1);
		String shown = text(main.profileView);
		// "4" is the stored sumScore.
		assertTrue(shown, shown.contains("小明") && shown.contains("4"));
		// Stored sex 1 selects the male icon.
		assertEquals(R.drawable.male_icon, shadowOf(((ImageView) main.findViewById(R.id.user_sex)).getDrawable()).getCreatedFromResId());
		// With userType 1, the row for questions awaiting an answer is hidden.
		assertEquals(View.GONE, main.findViewById(R.id.await_answer_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(2131034400).getVisibility());
		Intent asking = open(main, R.id.my_asking_layout);
		assertEquals(MyAskingActivity.class.getName(), asking.getComponent().getClassName());
		// The same question list class opens with pageIdentification 1 for my questions and 2 for
		// my answers.
		assertEquals(1, asking.getIntExtra("pageIdentification", 0));
		Intent answers = open(main, R.id.my_answer_layout);
		assertEquals(MyAnswerActivity.class.getName(), answers.getComponent().getClassName());
		assertEquals(2, answers.getIntExtra("pageIdentification", 0));
		// The circle row passes on the stored real name as myName.
		assertEquals("小明", open(main, R.id.myself_circle_layout).getStringExtra("myName"));
		assertEquals(ChatTeacherActivity.class.getName(), open(main, R.id.chat_teacher_layout).getComponent().getClassName());
		assertEquals(MyMessageSet.class.getName(), open(main, R.id.message_set_layout).getComponent().getClassName());
	}

	@Test
	public void teachersSeeQuestionsAwaitingThem() {
		MainActivity main = profile(2);
		// With userType 2, the awaiting-answers row is shown and opens AwaitAswer.
		assertEquals(View.VISIBLE, main.findViewById(R.id.await_answer_layout).getVisibility());
		assertEquals(AwaitAswer.class.getName(), open(main, R.id.await_answer_layout).getComponent().getClassName());
	}

	@Test
	public void pushOpensMyQuestionsThroughTheSplash() {
		// A push with identification "7" goes through the splash to MainActivity, which opens my
		// questions at page 1 and then clears pendingBundle so it is not handled twice.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("identification", "7");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
		Intent asking = nextStarted(main);
		assertEquals(MyAskingActivity.class.getName(), asking.getComponent().getClassName());
		assertEquals(1, asking.getIntExtra("pageIdentification", 0));
		assertEquals(null, main.pendingBundle);
	}
}
