/*
 * Edits the profile picture, sex and mobile number, starting from the UserInfo preferences and the
 * portraitPath extra. A picked picture is cropped on request 1. On request 2 its local file goes
 * to DownloadTask with an upload URL, and submitAvatar shows imageUrl, saves it as photoURL and
 * starts LoadDataTask. Sex and mobile changes update the screen first and go to VoteTask, with 1
 * as the last argument for sex and 2 for the mobile.
 */
package com.quatevex.talking.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.api.PhotoUploadApi;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.UrlUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人资料设置：头像、性别、手机号
 */
public class MyMessageSet extends BaseActivity implements View.OnClickListener
{
	PhotoUploadApi messageService = new PhotoUploadApi();
	Handler handler = new MyMessageSetHandler(this);
	/**
	 * Kept from onCreate so submitAvatar can write photoURL.
	 */
	SharedPreferences.Editor editor;
	String result;
	// FileID returned by the upload
	String avatarUrl;
	// local file of the picked or cropped picture
	String filePath;
	String imageUrl;
	/**
	 * 1 shows 男, 2 shows 女, and anything else shows blank.
	 */
	int sex;
	String mobile;
	private ImagePicker imagePicker;
	private ImageView portraitView;
	private TextView genderView;
	private TextView cellView;
	private Dialog phoneDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_set);
		activityStack.add(this);
		SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// When nothing was saved, sex defaults to 0, shown blank, and mobile defaults to empty.
		sex = prefs.getInt("sex", 0);
		mobile = prefs.getString("mobile", "");
		portraitView = (ImageView) findViewById(R.id.my_message_portrait);
		genderView = (TextView) findViewById(R.id.my_message_gender);
		cellView = (TextView) findViewById(R.id.my_message_cell);
		findViewById(R.id.my_message_back).setOnClickListener(this);
		portraitView.setOnClickListener(this);
		genderView.setOnClickListener(this);
		cellView.setOnClickListener(this);
		largeImageLoader.display(portraitView, getIntent().getStringExtra("portraitPath"));
		showSex();
		cellView.setText(mobile);
	}

	private void showSex()
	{
		genderView.setText(sex == 1 ? "男" : sex == 2 ? "女" : "");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.my_message_back:
			finish();
			break;
		case R.id.my_message_portrait:
			// Built on the first portrait tap; onActivityResult relies on it already existing.
			if (imagePicker == null) {
				imagePicker = new ImagePicker(this, portraitView, screenWidth, screenHeight);
			}
			imagePicker.showPickerDialog();
			break;
		case R.id.my_message_gender:
			new AlertDialog.Builder(this).setItems(new String[] { "男", "女" },
					new MyMessageSetDialogListener(this)).show();
			break;
		case R.id.my_message_cell:
			showPhoneDialog();
			break;
		case R.id.phone_ok:
			// phone_ok and phone_out belong to the phone dialog, which registers this activity as
			// their listener.
			String text = ((EditText) phoneDialog.findViewById(R.id.phone_edit)).getText().toString();
			// Empty input leaves the number unchanged; the dialog closes either way.
			if (!TextUtils.isEmpty(text)) {
				mobile = text;
				cellView.setText(mobile);
				new VoteTask(this, this, mobile, 0, 2).executeIfNetwork(new Integer[]{0});
			}
			phoneDialog.dismiss();
			break;
		case R.id.phone_out:
			phoneDialog.dismiss();
			break;
		}
	}

	private void showPhoneDialog()
	{
		// A new dialog is built each time, prefilled with the current number.
		phoneDialog = new Dialog(this, R.style.Theme_dialog);
		phoneDialog.setContentView(R.layout.dialog_phone_number);
		((EditText) phoneDialog.findViewById(R.id.phone_edit)).setText(mobile);
		phoneDialog.findViewById(R.id.phone_ok).setOnClickListener(this);
		phoneDialog.findViewById(R.id.phone_out).setOnClickListener(this);
		phoneDialog.show();
	}

	/**
	 * 显示并保存新头像，再让服务器压缩并换上它
	 */
	void submitAvatar()
	{
		largeImageLoader.display(portraitView, imageUrl);
		editor.putString("photoURL", imageUrl);
		// commit writes synchronously, before the server update starts.
		editor.commit();
		new LoadDataTask(this, this).executeIfNetwork(new Integer[]{0});
	}

	void updateSex(int s)
	{
		sex = s;
		showSex();
		// The screen shows the new choice without waiting for the server.
		new VoteTask(this, this, null, s, 1).executeIfNetwork(new Integer[]{0});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1) {
			imagePicker.cropImage();
		} else if (requestCode == 2 && data != null) {
			filePath = imagePicker.handleResult(data, null);
			new DownloadTask(this, this, UrlUtils.buildUploadUrl(filePath)).executeIfNetwork(new Integer[]{0});
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
