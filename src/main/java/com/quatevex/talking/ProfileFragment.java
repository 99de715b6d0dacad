/*
 * Shows the user's profile inside MainActivity and opens a matching screen for each tapped row.
 * onCreateView inflates the layout and registers this fragment as listener on all six rows. It
 * then hides rows by userType, sets AppState.needsRefresh and acts on any push bundle MainActivity
 * left in pendingBundle. On every resume, onResume re-reads avatar, name, score and gender from
 * the UserInfo preferences. It also calls com.umeng.a.g.a with the class's simple name, which
 * onPause pairs with com.umeng.a.g.b.
 */
package com.quatevex.talking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevex.talking.view.AwaitAswer;
import com.quatevex.talking.view.ChatTeacherActivity;
import com.quatevex.talking.view.MyAnswerActivity;
import com.quatevex.talking.view.MyAskingActivity;
import com.quatevex.talking.view.MyMessageSet;
import com.quatevex.talking.view.MySelfCircle;

@SuppressLint({"ValidFragment","ShowToast"})
public class  ProfileFragment extends Fragment implements View.OnClickListener{
	private MainActivity activity;
	private LinearLayout askingLayout, answerLayout, teacherLayout, awaitLayout, circleLayout, messageLayout;
	private TextView nameView,scoreView;
	private ImageView genderView, avatarView;
	private SharedPreferences	prefs;
	private String	photoUrl, realName;

	// The push id arrives as a string under identification. A value of 7 opens MyAskingActivity
	// with pageIdentification 1, and 9 opens ChatTeacherActivity; both clear pendingBundle so the
	// same push is not replayed on the next onCreateView. Any other number leaves the bundle set,
	// and a missing or non-numeric id makes Integer.valueOf throw NumberFormatException.
	private void handlePendingIntent(){
		Bundle bundle = activity.pendingBundle;
		System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
		if (bundle != null) {
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+bundle.getString("identification"));
			switch(Integer.valueOf(bundle.getString("identification"))){
			case 7:
				Intent	askingIntent = new Intent(getActivity(), MyAskingActivity.class);
				askingIntent.putExtra("pageIdentification", 1);
				startActivity(askingIntent);
				activity.pendingBundle = null;
				break;
			case 9:
				Intent	chatIntent = new Intent(getActivity(), ChatTeacherActivity.class);
				startActivity(chatIntent);
				activity.pendingBundle = null;
				break;
			}
		}
	}

	// When a key is absent the defaults are a null photo and name, a score of 0 and sex 0. Only
	// sex 1 shows the male icon, so 0 or any other value shows the female one.
	private void loadUserInfo(){
		prefs = activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		photoUrl = prefs.getString("photoURL", null);
		BaseActivity.largeImageLoader.display(avatarView, photoUrl);
		realName = prefs.getString("realName", null);
		nameView.setText(realName);
		String score = String.valueOf(prefs.getInt("sumScore", 0));
		scoreView.setText(score);
		if (prefs.getInt("sex", 0) == 1) {
			genderView.setImageResource(R.drawable.male_icon);
		} else {
			genderView.setImageResource(R.drawable.female_icon);
		}
	}

	private void openPage(Class page, int identification) {
		Intent	intent = new Intent(getActivity(), page);
		intent.putExtra("pageIdentification", identification);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast requires MainActivity as host; any other activity throws ClassCastException
		// here.
		activity = (MainActivity) getActivity();
		// The inflated tree is kept in activity.profileView and returned below, and every view
		// field here is looked up in it.
		activity.profileView = View.inflate(activity, R.layout.fragment_profile, null);
		askingLayout = (LinearLayout) activity.profileView.findViewById(R.id.my_asking_layout);
		answerLayout = (LinearLayout) activity.profileView.findViewById(R.id.my_answer_layout);
		circleLayout = (LinearLayout) activity.profileView.findViewById(R.id.myself_circle_layout);
		teacherLayout = (LinearLayout) activity.profileView.findViewById(R.id.chat_teacher_layout);
		awaitLayout = (LinearLayout) activity.profileView.findViewById(R.id.await_answer_layout);
		messageLayout = (LinearLayout) activity.profileView.findViewById(R.id.message_set_layout);
		avatarView = (ImageView) activity.profileView.findViewById(R.id.user_head_portrait);
		nameView = (TextView) activity.profileView.findViewById(R.id.user_name);
		scoreView = (TextView) activity.profileView.findViewById(R.id.user_score);
		genderView = (ImageView) activity.profileView.findViewById(R.id.user_sex);
        askingLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        teacherLayout.setOnClickListener(this);
        awaitLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
		// For userType 1 the await-answer row is hidden together with the view found by that
		// numeric id.
		if (BaseActivity.userType == 1) {
			activity.profileView.findViewById(2131034400).setVisibility(View.GONE);
			awaitLayout.setVisibility(View.GONE);
		}
		AppState.needsRefresh = true;
		handlePendingIntent();
		return activity.profileView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadUserInfo();
		com.umeng.a.g.a(this.getClass().getSimpleName());
	}

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.g.b(this.getClass().getSimpleName());
    }

	@Override
	public void onClick(View v) {
		// The circle and message-settings screens receive photoUrl and realName as loadUserInfo
		// last read them. Keys absent from UserInfo yield null.
		switch (v.getId()) {
		case R.id.my_asking_layout:
			openPage(MyAskingActivity.class, 1);
			break;
		case R.id.my_answer_layout:
			openPage(MyAnswerActivity.class, 2);
			break;
		case R.id.await_answer_layout:
			Intent	pendingIntent = new Intent(getActivity(), AwaitAswer.class);
			startActivity(pendingIntent);
			break;
		case R.id.myself_circle_layout:
			Intent	circleIntent = new Intent(getActivity(), MySelfCircle.class);
			circleIntent.putExtra("portraitUrl", photoUrl);
			circleIntent.putExtra("myName", realName);
			startActivity(circleIntent);
			break;
		case R.id.chat_teacher_layout:
			Intent	chatIntent = new Intent(getActivity(), ChatTeacherActivity.class);
			startActivity(chatIntent);
			break;
		case R.id.message_set_layout:
			Intent	messageSetIntent = new Intent(getActivity(), MyMessageSet.class);
			messageSetIntent.putExtra("portraitPath", photoUrl);
			startActivity(messageSetIntent);
			break;
		default:
			break;
		}
	}
}
