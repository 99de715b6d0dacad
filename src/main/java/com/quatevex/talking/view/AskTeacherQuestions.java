/*
 * Sends a question to one teacher, with typed text and an optional photo that is picked and
 * cropped through ImagePicker. A finished pick uploads the photo at once with
 * UploadQuestionPhotoTask, and the uploading flag holds back the submit button while that runs.
 * Submitting turns the text and imageUrl into a pair with UrlUtils.resolveTextPair and sends it
 * with SubmitQuestionTask. The results of both tasks come back as handler messages that reach
 * onImageUploaded and onQuestionSaved.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.UrlUtils;

import java.io.File;

/**
 * 向老师提问: asks the teacher in the extras ("userId", "teacherName") a question with text and an
 * optional photo.
 */
public class AskTeacherQuestions extends BaseActivity implements View.OnClickListener {
	Handler handler = new AskQuestionsHandler(this);
	String saveResult;
	String imageUrl;
	String imagePath;
	/**
	 * Set when an upload starts; here it is cleared only when the upload could not start.
	 */
	boolean uploading;
	private int teacherId;
	private EditText contentEdit;
	private ImagePicker picker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_teacher_questions);
		// 0 when the extra is missing.
		teacherId = getIntent().getIntExtra("userId", 0);
		((TextView) findViewById(R.id.ask_teacher_name)).setText(getIntent().getStringExtra("teacherName"));
		contentEdit = (EditText) findViewById(R.id.ask_et);
		ImageView pictureView = (ImageView) findViewById(R.id.ask_picture);
		picker = new ImagePicker(this, pictureView, screenWidth, screenHeight);
		for (int id : new int[]{R.id.ask_goback, R.id.ask_but_submit, R.id.ask_picture}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ask_goback:
			finish();
			break;
		case R.id.ask_picture:
			picker.showPickerDialog();
			break;
		case R.id.ask_but_submit:
			if (uploading) {
				ToastUtil.show("图片还在上传，请稍后");
				break;
			}
			String[] p = UrlUtils.resolveTextPair(contentEdit.getText().toString(), imageUrl, 1);
			// A null pair is treated as nothing to send.
			if (p == null) {
				ToastUtil.show("来点内容吧 ^o^ !");
			} else if (new SubmitQuestionTask(this, this, teacherId, userId, p[0], p[1]).executeIfNetwork(new Integer[]{0}) == null) {
				ToastUtil.show(getString(R.string.not_net_info));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 1 goes on to cropping; request 2 with data carries the final picture, which is
		// uploaded at once.
		if (requestCode == 1) {
			picker.cropImage();
		} else if (requestCode == 2 && data != null) {
			imagePath = picker.handleResult(data, imageUrl);
			uploading = true;
			if (new UploadQuestionPhotoTask(this, this, UrlUtils.buildUploadUrl(imagePath)).executeIfNetwork(new Integer[]{0}) == null) {
				uploading = false;
				ToastUtil.show("网络不好，图片没有上传成功");
			}
		}
	}

	/** Message 0: the photo upload finished; imageUrl holds its file id, or "" when it failed. */
	void onImageUploaded() {
		if (TextUtils.isEmpty(imageUrl)) {
			ToastUtil.show("图片上传失败");
		}
		// The local picture file is deleted whether the upload worked or not.
		new File(imagePath).delete();
	}

	/** Message 1: the question was saved; saveResult is "1" on success. */
	void onQuestionSaved() {
		if ("1".equals(saveResult)) {
			ToastUtil.show("提问成功");
			finish();
		} else {
			ToastUtil.show("提问失败");
		}
	}

	@Override
	protected void onDestroy() {
		picker.release();
		super.onDestroy();
	}
}
