/*
 * Posts a public question with text, an optional photo, and grade and subject labels. Labels come
 * back from LabelSelectDialog as a broadcast, which the receiver turns into saveExtra and shows in
 * gradeView. A picked photo is cropped on request 1; on request 2 it is uploaded with
 * UploadAnswerPhotoTask and uploading is set. Submit needs a logged-in user, no pending upload and
 * some content, then sends through SubmitAnswerTask. Results return as handler messages to
 * onImageUploaded and onQuestionSaved.
 */
package com.quatevex.talking.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.HomeFragmentListView;
import com.quatevex.talking.R;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.LabelSelectDialog;
import com.quatevex.talking.tools.UrlUtils;

import java.io.File;

/**
 * 提问: a public question with text, an optional photo and the grade and subject picked in
 * LabelSelectDialog (selected index 2, broadcast "asking_activity").
 */
public class AskingActivity extends BaseActivity implements View.OnClickListener {
	/** The CourseType ids (top, grade, subject) of the picked labels; null for none. */
	static String[] saveExtra;
	Handler handler = new AskingHandler(this);
	String saveResult;
	String imageUrl;
	boolean uploading;
	private String imagePath;
	private EditText contentEdit;
	private TextView gradeView;
	private ImagePicker picker;
	private LabelSelectDialog labelDialog;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = intent.getStringExtra("msg");
			// labelFilter turns the picked label text into the ids kept in saveExtra; the text
			// itself is shown with each dash as a space, so "a-b" reads "a b".
			saveExtra = HomeFragmentListView.labelFilter(msg);
			gradeView.setText(msg.replace("-", " "));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_button_asking);
		// saveExtra is static, so it is cleared here to drop labels picked in an earlier instance.
		saveExtra = null;
		contentEdit = (EditText) findViewById(R.id.asking_et);
		gradeView = (TextView) findViewById(R.id.asking_grade);
		picker = new ImagePicker(this, (ImageView) findViewById(R.id.asking_picture), screenWidth, screenHeight);
		for (int id : new int[]{R.id.asking_goback, R.id.asking_but, R.id.asking_grade_layout, R.id.asking_picture}) {
			findViewById(id).setOnClickListener(this);
		}
		// Not exported, so only broadcasts from this app reach the receiver.
		registerReceiver(receiver, new IntentFilter("asking_activity"), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.asking_goback:
			finish();
			break;
		case R.id.asking_grade_layout:
			// Built on the first tap and reused, so the preset index 2 is applied only when the
			// dialog is created.
			if (labelDialog == null) {
				labelDialog = new LabelSelectDialog(gradeJsonArray);
				labelDialog.setSelectedIndex(2);
			}
			labelDialog.show(this);
			break;
		case R.id.asking_picture:
			picker.showPickerDialog();
			break;
		case R.id.asking_but:
			// userId 0 is taken as not logged in, and the user is sent to log in instead.
			if (userId == 0) {
				startActivity(new Intent(this, LogInActivity.class));
				break;
			}
			if (uploading) {
				ToastUtil.show("图片还在上传，请稍后");
				break;
			}
			String[] p = UrlUtils.resolveTextPair(contentEdit.getText().toString(), imageUrl, 1);
			if (p == null) {
				ToastUtil.show("来点内容吧 ^o^ !");
			} else if (new SubmitAnswerTask(this, this, userId, p[0], p[1]).executeIfNetwork(new Integer[]{0}) == null) {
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
		if (requestCode == 1) {
			picker.cropImage();
		} else if (requestCode == 2 && data != null) {
			imagePath = picker.handleResult(data, imageUrl);
			uploading = true;
			if (new UploadAnswerPhotoTask(this, this, imagePath, UrlUtils.buildUploadUrl(imagePath)).executeIfNetwork(new Integer[]{0}) == null) {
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
		new File(imagePath).delete();
	}

	/** Message 1: the question was saved; saveResult is "1" on success. */
	void onQuestionSaved() {
		if ("1".equals(saveResult)) {
			ToastUtil.show("提问成功");
			// Cleared on success so the next question starts with no labels.
			saveExtra = null;
			finish();
		} else {
			ToastUtil.show("提问失败");
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		picker.release();
		super.onDestroy();
	}
}
