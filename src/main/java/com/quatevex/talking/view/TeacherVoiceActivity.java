/*
 * Runs a chat screen between the current user and one other user, with text, recorded voice and
 * picture messages. Each network action is its own task built with this activity, and it starts
 * through executeIfNetwork only when NetworkUtil reports a connection. Otherwise most actions show
 * a toast. History is paged by pageIndex: it starts at 1 in initViews, loads once from onCreate
 * and loads again on pull-to-refresh. startTimer and stopTimer schedule and cancel a polling
 * Runnable on handler.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mylistview.XListView;
import com.mylistview.XListViewListener;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.MainActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.RecordAdapter;
import com.quatevex.talking.api.TalkingApi;
import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.UrlUtils;
import com.quatevex.talking.tools.VoiceRecorderDialog;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TeacherVoiceActivity extends BaseActivity implements View.OnClickListener,
		View.OnKeyListener, View.OnTouchListener, XListViewListener {
	boolean polling;
	boolean pollPending;
	TalkingApi messageStore;
	private InputMethodManager inputManager;
	/** 输入区 */
	EditText inputEdit;
	private Button recordButton;
	/** 标题 */
	private TextView titleView;
	Button actionButton;
	List itemList;
	RecordAdapter adapter;
	private VoiceRecorderDialog voiceRecorder;
	private View focusView;
	/**
	 * Id of the other user, read from the userId extra, or 0 when the extra is absent.
	 */
	int teacherId;
	private String recordPath, teacherPath, photoUrl;
	private ImagePicker imagePicker;
	private int comeFrom;
	private String teacherName;
	int imageSendResult;
	// 获取的条数
	int recordCount;
	int voiceSendResult;
	// 当前页
	private int pageIndex;
	// 图片的本地地址
	String picturePath, pendingPath;

	int textSendResult;

	/**
	 * Created lazily by createTimerTask and set to null by stopTimer, so the next startTimer
	 * builds a fresh Runnable.
	 */
	private Runnable refreshTask;

	Handler handler = new TeacherVoiceHandler(this);

	/**
	 * firstIndex is the index of itemList's first item, or 0 when nothing is loaded yet (see
	 * loadMessages).
	 */
	private void loadHistory(int pageIndex, int userId, int teacherId, int firstIndex) {

		if (NetworkUtil.isNetworkAvailable(this)) {
			VoiceHistoryTask historyTask = new VoiceHistoryTask(this,
					TeacherVoiceActivity.this, userId, teacherId, pageIndex, firstIndex);
			historyTask.executeIfNetwork((Object[]) new Integer[] { 0 });
		} else {
			toaster.show("网络不好，图片没有上传成功");
		}
	}

	// 上传语音
	private void uploadVoice(String activityPath, String recordPath, int length) {
		// The task receives the local recording path, the upload URL and the length returned by
		// stopRecording.
		if (NetworkUtil.isNetworkAvailable(this)) {
			VoiceUploadTask uploadTask = new VoiceUploadTask(this,
					TeacherVoiceActivity.this, recordPath, activityPath, length);
			uploadTask.executeIfNetwork((Object[]) new Integer[] { 0 });
		} else {
			toaster.show(getResources().getString(R.string.network_is_bad));
		}
	}

	// 上传图片
	private void uploadPicture(String path) {
		// An exception while creating or starting the task is only printed, and the user sees
		// nothing.
		try {
			if (NetworkUtil.isNetworkAvailable(this)) {
				ImageUploadTask task = new ImageUploadTask(this,
						TeacherVoiceActivity.this, path);
				task.executeIfNetwork((Object[]) new Integer[] { 0 });
			} else {
				toaster.show(getResources().getString(R.string.network_is_bad));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 发送文字消息
	private void sendTextMessage(String activityPath) {
		// Empty text never reaches this method, because toggleInputMode checks for it first.
		if (NetworkUtil.isNetworkAvailable(this)) {
			TextSendTask sendTask = new TextSendTask(this,
					TeacherVoiceActivity.this, activityPath);
			sendTask.executeIfNetwork((Object[]) new Integer[] { 0 });
		} else {
			toaster.show(getResources().getString(R.string.network_is_bad));
		}
	}

	private void initViews() {
		// Hides the bottom text view with the same broadcast that the list-loading tasks send.
		launchIntent.setAction("bottom_textview_gone");
		launchIntent.putExtra("msg", "bottom_textview_gone");
		sendBroadcast(launchIntent);
		pageIndex = 1;
		Intent intent = getIntent();
		// A come_from value of 1 makes Back open MainActivity. teacherPath goes to RecordAdapter,
		// and teacherName goes into the title.
		teacherId = intent.getIntExtra("userId", 0);
		comeFrom = intent.getIntExtra("come_from", 0);
		teacherPath = intent.getStringExtra("teacherPath");
		teacherName = intent.getStringExtra("teacherName");
		SharedPreferences sharedPref = this.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);
		// The user's own photo URL, or null when none is saved, is handed to RecordAdapter.
		photoUrl = sharedPref.getString("photoURL", null);
		if (itemList == null) {
			itemList = new ArrayList();
		}
		listView = (XListView) findViewById(R.id.record_listView);
		inputEdit = (EditText) findViewById(R.id.inputEdit);
		actionButton = (Button) findViewById(R.id.actionButton);
		recordButton = (Button) findViewById(R.id.btn_record);
		titleView = (TextView) findViewById(R.id.nameText);
		// userType comes from BaseActivity. A value of 1 appends the word for teacher, 2 appends
		// the word for classmate, and any other value leaves the title unset.
		switch (userType) {
		case 1:
			titleView.setText(teacherName + "老师");
			break;
		case 2:
			titleView.setText(teacherName + "同学");
			break;
		default:
			break;
		}
		recordButton.setBackgroundColor(getResources().getColor(
				R.color.voice_record_ok));
		actionButton.setOnClickListener(this);
		inputEdit.setOnKeyListener(this);
		recordButton.setOnTouchListener(this);
		listView.setVerticalScrollBarEnabled(false);
		listView.setPullRefreshEnable(true);
		addTextWatcher();
	}

	/**
	 * Each call requests the current page and advances pageIndex right away, so successive calls
	 * fetch pages 1, 2, 3. Once items exist, the first item's index is sent along with the
	 * request.
	 */
	private void loadMessages() {
		if (itemList != null && itemList.size() > 0) {
			loadHistory(pageIndex, userId,
					teacherId, ((SummaryItem) itemList.get(0)).getIndex());
			pageIndex++;
		} else {
			loadHistory(pageIndex, userId,
					teacherId, 0);
			pageIndex++;
		}
	}

	private void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 文本框监听 */
	private void addTextWatcher() {
		InputWatcher watcher = new InputWatcher(this);
		inputEdit.addTextChangedListener(watcher);
	}

	/** 报告当前活动的状态 */
	public void reportStatus(int status) {
		// Starts a VoiceDeleteTask carrying the status, and only when there is a connection.
		// Without one it does nothing silently.
		if (NetworkUtil.isNetworkAvailable(this)) {
			VoiceDeleteTask deleteTask = new VoiceDeleteTask(this,
					TeacherVoiceActivity.this, status);
			deleteTask.executeIfNetwork((Object[]) new Integer[] { 0 });
		}
	}

	// 获取分页接口
	public void pollNewMessages(int userId, int teacherId) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			MoreVoicesTask getTask = new MoreVoicesTask(this,
					TeacherVoiceActivity.this, userId, teacherId);
			getTask.executeIfNetwork((Object[]) new Integer[] { 0 });
		} else {
			toaster.show(getResources().getString(R.string.network_is_bad));
		}
	}

	protected void showResultMessage(String info, int goodResult,
			int fileType, String content) {
		if (goodResult == 1) {
			toaster.show(info);
		}
	}

	@Override
	public void onRefresh() {
		// A count under 10 means the last page was not full, so nothing is requested. For example,
		// a count of 7 shows the no-more-data toast. Both branches stop the refresh indicators at
		// once without waiting for the task.
		if (recordCount < 10) {
			toaster.show(getResources().getString(R.string.no_more_data));
			stopListRefresh();
		} else {
			loadMessages();
			stopListRefresh();
		}
	}

	// 录音结束
	public void onRecordFinished(String path) {
		recordButton.setBackgroundColor(getResources().getColor(
				R.color.voice_record_ok));
		// stopRecording returns the length. A length of 0 or less sends nothing and shows nothing.
		int length = voiceRecorder.stopRecording();
		if (length > 0) {
			if (path != null && path.length() > 5) {
				// Every voice upload uses this same query string, whatever the recording.
				String uploadAddress = "http://203.0.113.10:81/" + "files/upLoadFile?"
						+ "channelNo=" + "&" + "rstKey=" + "&" + "upLoadKey="
						+ "&" + "fileName" + "=" + "shengyin.mp3" + "&"
						+ "fileSize=" + "48124";
				uploadVoice(uploadAddress, path, length);
			} else {
				toaster.show("录音异常，请重来");
			}
		}
	}

	@Override
	public void onLoadMore() {
		// There is no downward paging. Load-more only stops the indicators.
		stopListRefresh();
	}

	// 格式化语音地址
	public String buildAudioUrl(String url) {
		// Returns an empty string when url has 5 or fewer characters.
		String audioUrl = "";
		if (url.length() > 5) {
			// The first ten characters become folders of six, two and two characters. For example,
			// abcdefghij yields file/abcdef/gh/ij/abcdefghij.mp3 under the server root.
			audioUrl = "http://203.0.113.10:81/" + "file/" + url.substring(0, 6) + "/"
					+ url.substring(6, 8) + "/" + url.substring(8, 10) + "/"
					+ url + ".mp3";
		}
		return audioUrl;
	}

	public String beginRecording() {
		recordButton.setBackgroundColor(getResources().getColor(
				R.color.voice_record_go));
		// The returned path is held in recordPath until the touch is released.
		return voiceRecorder.startRecording();
	}

	public void goBack(View v) {
		returnToPrevious();
	}

	/** 隐藏软键盘 */
	public void hideKeyboard() {
		if (focusView == null) {
			focusView = getCurrentFocus();
		}
		// Uses the input field's window token, so the keyboard closes whichever view holds focus.
		inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	/** 切换输入模式，在录音和文字输入之间切换 */
	public void toggleInputMode() {
		// The button label doubles as the mode. After switching to voice the label reads 文字, so
		// the next tap takes the else branch back to text input.
		String text = actionButton.getText().toString();
		if (text.equals("录音")) {
			hideKeyboard();
			recordButton.setVisibility(View.VISIBLE);
			actionButton.setText("文字");
		} else if (text.equals("发送")) {
			String activityPath = inputEdit.getText().toString();
			if (!TextUtils.isEmpty(activityPath)) {
				sendTextMessage(activityPath);
			}
		} else {
			hideKeyboard();
			recordButton.setVisibility(View.GONE);
			actionButton.setText("录音");
		}
	}

	public void startTimer() {
		if (refreshTask == null) {
			createTimerTask();
		}
		this.polling = true;
		// The first run is posted with no delay. An existing Runnable is reused rather than
		// rebuilt.
		handler.postDelayed(refreshTask, 0);
	}

	public void stopTimer() {
		if (handler != null) {
			// Callbacks must be removed before the field is cleared, because a pending post can no
			// longer be cancelled once the reference is gone.
			handler.removeCallbacks(refreshTask);
		}
		if (refreshTask != null) {
			refreshTask = null;
		}
	}

	public void createTimerTask() {
		refreshTask = new VoicePollRunnable(this);
	}

	public void setupListView() {
		// A transparent selector hides the row-press highlight.
		listView.setSelector(new ColorDrawable(0));
		// An empty list sets neither the adapter nor the refresh listener. The adapter is created
		// once and reused on later calls.
		if (itemList.size() > 0) {
			if (adapter == null) {
				adapter = new RecordAdapter(TeacherVoiceActivity.this,
						itemList, teacherPath, photoUrl, voiceRecorder);
			}
			listView.setAdapter(adapter);
			listView.setXListViewListener(this);
		}
	}

	public void returnToPrevious() {
		// A come_from value of 1 starts MainActivity without finishing this screen. Any other
		// value simply finishes it.
		if (comeFrom != 1) {
			finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 starts cropping. Request 2 reads the chosen image path through handleResult
		// and uploads it using the URL built from that path.
		switch (requestCode) {
		case 2:
			try {
				if (data != null) {
					picturePath = imagePicker.handleResult(data, null);
					// 上传图片
					String uploadUrl = UrlUtils.buildUploadUrl(picturePath);
					uploadPicture(uploadUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				imagePicker.cropImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionButton:
			toggleInputMode();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talking);
		activityStack.add(this);
		this.messageStore = new TalkingApi();
		// The string input_method is the value of Context.INPUT_METHOD_SERVICE.
		this.inputManager = (InputMethodManager) this
				.getSystemService("input_method");
		this.imagePicker = new ImagePicker(this, null, screenWidth,
				screenHeight);
		this.voiceRecorder = new VoiceRecorderDialog(this, screenWidth);
		// initViews must run first, because it sets pageIndex, teacherId and itemList, which
		// loadMessages reads.
		initViews();
		loadMessages();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the polling Runnable from handler before the recorder and picker are released.
		stopTimer();
		if (this.voiceRecorder != null) {
			this.voiceRecorder.release();
		}
		this.voiceRecorder = null;
		if (this.imagePicker != null) {
			this.imagePicker.release();
			this.imagePicker = null;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed;
		// A first Back press goes to returnToPrevious and returns false. Repeated presses and
		// other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			returnToPrevious();
			processed = false;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
		// Reports status 0 here and status 1 in onResume, and only when a connection is available.
		reportStatus(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		reportStatus(1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Pressing the button starts recording and releasing it uploads the result. Returning
			// false passes each event on to the button's own handling.
			if (v.getId() == R.id.btn_record) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					recordPath = beginRecording();
				}
				// A release without a prior press passes a null path, which fails the path check
				// in onRecordFinished.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					onRecordFinished(recordPath);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public void selectPicture(View v) {
		// Hides the keyboard before the picker dialog opens. A failure to open the dialog is only
		// printed.
		hideKeyboard();
		try {
			this.imagePicker.showPickerDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
