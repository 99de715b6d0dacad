/*
 * Hosts the tab fragments in R.id.fragment_home and routes the title bar and tab bar clicks.
 * homeFragment and teacherFragment are made anew in each onCreate and are reachable statically.
 * The message and profile fragments belong to this instance. The launch extras are kept in
 * pendingBundle and decide the first tab. Each resume with a logged-in user fetches the unread
 * count on a new thread and shows it on the message tab badge.
 */
package com.quatevex.talking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quatevex.talking.api.MessageCountApi;
import com.quatevex.talking.tools.LabelSelectDialog;
import com.quatevex.talking.view.SettingsActivity;
import com.quatevex.talking.view.AskingActivity;
import com.quatevex.talking.view.SearchActivity;

/**
 * The main screen: a title bar (label filter, search, ask, settings) over the current tab, and the
 * tab bar (home list, messages with the unread count, teachers, me).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	public static HomeFragmentListView homeFragment;
	public static TeacherFrgment teacherFragment;
	private final MessageFragment messageFragment = new MessageFragment();
	private final ProfileFragment profileFragment = new ProfileFragment();
	Bundle pendingBundle;
	View profileView;
	TextView bottomTextView;
	private Fragment currentFragment;
	private LabelSelectDialog labelDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activityStack.add(this);
		pendingBundle = getIntent().getExtras();
		bottomTextView = (TextView) findViewById(R.id.message_num);
		homeFragment = new HomeFragmentListView();
		teacherFragment = new TeacherFrgment();
		// Eight clickable views, all handled by onClick.
		for (int id : new int[]{R.id.home, R.id.message, R.id.teacher, R.id.myself, R.id.filtrate, R.id.ask_settings, R.id.ask_but, R.id.home_search}) {
			findViewById(id).setOnClickListener(this);
		}
		// A push (identification "7" or "9") opens the profile tab, which opens its page.
		if (pendingBundle != null && ("7".equals(pendingBundle.getString("identification")) || "9".equals(pendingBundle.getString("identification")))) {
			showTab(profileFragment, R.id.myself);
		} else {
			showTab(homeFragment, R.id.home);
		}
	}

	private void showTab(Fragment fragment, int tab) {
		// Choosing the tab already shown does nothing, so its fragment is not replaced and its
		// list is not rebuilt.
		if (fragment == currentFragment) {
			return;
		}
		currentFragment = fragment;
		// replace destroys the old fragment's view, which unregisters that tab's receiver.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_home, fragment).commit();
		for (int id : new int[]{R.id.home, R.id.message, R.id.teacher, R.id.myself}) {
			findViewById(id).setSelected(id == tab);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home:
			showTab(homeFragment, R.id.home);
			break;
		case R.id.message:
			showTab(messageFragment, R.id.message);
			break;
		case R.id.teacher:
			showTab(teacherFragment, R.id.teacher);
			break;
		case R.id.myself:
			showTab(profileFragment, R.id.myself);
			break;
		case R.id.filtrate:
			if (labelDialog == null) {
				// Made once and reused. It is given the gradeJsonArray object current at the first
				// click, so a later reassignment of that field does not reach it.
				labelDialog = new LabelSelectDialog(gradeJsonArray);
			}
			// The dialog gets 3 while the teacher tab is shown and 1 otherwise; search gets 2 and
			// 1 the same way.
			labelDialog.setSelectedIndex(currentFragment == teacherFragment ? 3 : 1);
			labelDialog.show(this);
			break;
		case R.id.ask_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.ask_but:
			startActivity(new Intent(this, AskingActivity.class));
			break;
		case R.id.home_search:
			Intent searchIntent = new Intent(this, SearchActivity.class);
			searchIntent.putExtra("search", currentFragment == teacherFragment ? 2 : 1);
			startActivity(searchIntent);
			break;
		}
	}

	/** Shows the unread message count (AppState.rowCount) on the message tab. */
	@Override
	public void onResume() {
		super.onResume();
		// Without a login the count is not fetched and the badge keeps its last state.
		if (!loginStatus) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// The count is fetched off the UI thread. AppState.rowCount and the badge are
				// written in the UI-thread block below.
				final int count = new MessageCountApi().getUnreadMsgCount(userId);
				runOnUiThread(new Runnable() {
					public void run() {
						AppState.rowCount = count;
						bottomTextView.setText(String.valueOf(count));
						bottomTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
					}
				});
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Undoes the add made in onCreate.
		activityStack.remove(this);
		super.onDestroy();
	}
}
