/*
 * Shows one teacher's details from intent extras: name, avatar, a star rating and course text. It
 * starts background tasks to load further info and to toggle following. showIntroduction renders
 * an HTML introduction into the WebView, and updateFavoriteIcon draws the favorite icon from
 * isFavorite. The ask, voice and book buttons refuse a logged-in user acting on their own id, and
 * send a logged-out user to LogInActivity, which also finishes this screen. Views come from
 * @ViewId injection in initViews before anything touches them.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.api.FansApi;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailsActivity extends BaseActivity implements
		OnClickListener {
	@ViewId(id = R.id.avatar)
	private ImageView avatarView;
	@ViewId(id = R.id.star1)
	private ImageView star1;
	@ViewId(id = R.id.star2)
	private ImageView star2;
	@ViewId(id = R.id.star3)
	private ImageView star3;
	@ViewId(id = R.id.star4)
	private ImageView star4;
	@ViewId(id = R.id.star5)
	private ImageView star5;
	@ViewId(id = R.id.name)
	private TextView nameText;
	@ViewId(id = R.id.ask)
	private Button askButton;
	@ViewId(id = R.id.voice)
	private Button voiceButton;
	@ViewId(id = R.id.book)
	private Button bookButton;
	@ViewId(id = R.id.detailsWebView)
	private WebView introWebView;
	@ViewId(id = R.id.favorite)
	private ImageButton favoriteButton;
	@ViewId(id = R.id.backButton)
	private ImageButton backButton;
	private String logoPath;
	private int plevel;
	private String teacherName;
	private List starViews;
	private String courseClass;
	int teacherId;
	FansApi dataHelper;
	/**
	 * Passed to loadDataWithBaseURL along with a null base URL and a null history URL.
	 */
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	/**
	 * True selects the favorite_removed drawable in updateFavoriteIcon, false selects
	 * favorite_unremoved.
	 */
	boolean isFavorite;
	@SuppressLint("HandlerLeak")
	Handler handler = new TeacherDetailsHandler(this);

	/**
	 * Checks connectivity before starting the info task; without a network it only shows the
	 * app_neterr toast.
	 */
	private void loadTeacherInfo(int getTeacherId) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			TeacherInfoTask t = new TeacherInfoTask(this, this);
			t.executeIfNetwork((Object[]) new Integer[] { Integer.valueOf(0) });
		} else {
			toaster.show(getResources().getString(R.string.app_neterr));
		}

	}

	/**
	 * Shows the button and picks its icon, so it must run after isFavorite holds the current
	 * state.
	 */
	final void updateFavoriteIcon() {
		favoriteButton.setVisibility(View.VISIBLE);
		if (isFavorite) {
			favoriteButton.setImageResource(R.drawable.favorite_removed);
		} else {
			favoriteButton.setImageResource(R.drawable.favorite_unremoved);
		}
	}

	/**
	 * Order matters: views must be injected before listeners are attached, and starViews must hold
	 * all five stars before populateTeacherInfo highlights them. The WebView background is set
	 * fully transparent.
	 */
	private void initViews() {
		ViewInjector.injectViews(this, null);
		backButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		bookButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);

		starViews = new ArrayList<ImageView>();
		starViews.add(star1);
		starViews.add(star2);
		starViews.add(star3);
		starViews.add(star4);
		starViews.add(star5);
		introWebView.setBackgroundColor(0x00000000);
		if (dataHelper == null) {
			dataHelper = new FansApi();
		}
		populateTeacherInfo();
	}

	/**
	 * Same connectivity guard as loadTeacherInfo, but it starts the follow task.
	 */
	private void toggleFavorite() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			FollowTask t = new FollowTask(this, this);
			t.executeIfNetwork((Object[]) new Integer[] { Integer.valueOf(0) });
		} else {
			toaster.show(getResources().getString(R.string.app_neterr));
		}
	}

	/**
	 * Reads the extras that SearchActivity sets, with userId and plevel defaulting to 0, and
	 * starts the info load. It then highlights the first plevel stars in order. plevel must be 0
	 * to 5: for example, 3 highlights star1 to star3 and leaves the rest unchanged.
	 */
	private void populateTeacherInfo() {

		Intent intent = getIntent();
		plevel = intent.getIntExtra("plevel", 0);
		teacherName = intent.getStringExtra("realName");
		logoPath = intent.getStringExtra("logoPath");
		courseClass = intent.getStringExtra("courseClass");
		teacherId = intent.getIntExtra("userId", 0);
		loadTeacherInfo(teacherId);

		for (int i = 0; i < plevel; i++) {
			ImageView currentStar = (ImageView) starViews.get(i);
			currentStar.setImageResource(R.drawable.star_highlight);
		}
		nameText.setText("姓名:" + teacherName);
		largeImageLoader.display(avatarView, logoPath);

	}

	/**
	 * Both texts present give a tutoring block then an introduction block. Only tqualifications
	 * gives the introduction block, and only courseClass adds a no-introduction note. Neither
	 * hides the WebView and loads an empty page. Both strings go into the markup as-is.
	 */
	public void showIntroduction(String tqualifications) {
		introWebView.setVisibility(View.VISIBLE);
		String data = "";
		if (!TextUtils.isEmpty(tqualifications)
				&& !TextUtils.isEmpty(courseClass)) {
			data = "<p><font size=3px color=red>可辅导：</font><br>"
					+ courseClass
					+ "</p><font size=3px color=red>教师简介：</font><br>"
					+ tqualifications;
		} else if (!TextUtils.isEmpty(tqualifications)) {
			data = "<font size=3px color=red>教师简介</font><br>"
					+ tqualifications;
		} else if (!TextUtils.isEmpty(courseClass)) {
			data = "<font size=3px color=red>可辅导：</font><br>" + courseClass
					+ "<br>暂无教师简介";
		} else {
			introWebView.setVisibility(View.GONE);
		}
		introWebView.loadDataWithBaseURL(null, data, mimeType, encoding, null);

	}

	/**
	 * Passes the teacher's id as the userId extra to the booking screen.
	 */
	public void openEngagementCourse() {
		Intent intent = new Intent(this, EngagementCourseActivity.class);
		intent.putExtra("userId", teacherId);
		startActivity(intent);
	}

	/**
	 * Ask and book treat userId 0 as logged out, while voice checks loginStatus instead; each
	 * checks the own-id case before opening its screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.favorite:
			toggleFavorite();

			break;
		case R.id.ask:
			if (userId != 0 && userId == teacherId) {
				toaster.show("不能给自己提问");
			} else {
				if (userId == 0) {
					Intent intent = new Intent(this, LogInActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(this, AskTeacherQuestions.class);
					intent.putExtra("userId", teacherId);
					intent.putExtra("teacherName", teacherName);
					startActivity(intent);
				}

			}
			break;
		case R.id.voice:
			if (loginStatus) {
				if (userId != 0 && userId == teacherId) {
					toaster.show("不能跟自己实时答疑");
				} else {
					Intent intent = new Intent(this, TeacherVoiceActivity.class);
					intent.putExtra("userId", teacherId);
					intent.putExtra("teacherPath", logoPath);
					intent.putExtra("teacherName", teacherName);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(this, LogInActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.book:
			if (userId == 0) {
				Intent intent = new Intent(this, LogInActivity.class);
				startActivity(intent);
				finish();
			} else {
				if (userId != 0 && userId == teacherId) {
					toaster.show("不能向自己预约");
				} else {
					openEngagementCourse();
				}

			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_details);
		activityStack.add(this);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
