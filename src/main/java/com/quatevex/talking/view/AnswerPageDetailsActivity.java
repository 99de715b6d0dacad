/*
 * Shows the answers to one question and lets the viewer reply with text and an optional picture.
 * The intent's extras set a source (1 home, 2 "mine", 3 an answer page), which picks the model
 * object, the title, and whether the reply bar shows and how it is labelled. loadPage requests a
 * page of answers through LoadDetailsTask; setupAdapter and appendSourceItems then fill the list
 * from sourceList and sourceCount. Tapping the picture opens the ImagePicker dialog.
 * onActivityResult sends a camera shot on to cropping and uploads the cropped or chosen file, and
 * the uploading flag holds back replies until the upload ends.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mylistview.XListView;
import com.mylistview.IXListViewListener;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.AnswerListAdapter;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.ProfileInfo;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.UrlUtils;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情、问题详情、公共问题详情、
 */
@SuppressLint({ "ShowToast", "UseValueOf" })
public class AnswerPageDetailsActivity extends BaseActivity implements
		View.OnClickListener, IXListViewListener
{
	private Button submitButton;
	private ImageView pictureView;
	// These package-visible fields are reachable by the tasks and handler, which are handed this
	// activity.
	EditText answerInput;
	String uploadedUrl;
	String draftText;
	String saveResult;
	int questionId;
	int answerId;
	List sourceList;
	private TextView emptyView;
	private Bundle extras;
	// Starts at 1 in onCreate and moves up by one after each page request.
	public int pageNumber;
	String picturePath;
	private String pictureFile;
	boolean uploading;
	List displayList;
	int sourceCount;
	private HomeInfo question;
	private DetailInfo response;
	private RecordInfo myQuestion;
	private int responseUserId;
	private int source;
	private String userName2;
	private String userName;
	private String time;// 用户回答的时间
	private String content;// 用户回复的内容
	private String answerPicture;
	private int ownerId;// 问题发起者的ID
	private LinearLayout replyLayout;
	private AnswerListAdapter adapter;
	private TextView titleText;
	private ImagePicker picker;
	// 非UI线程类
	@SuppressLint("HandlerLeak")
	Handler handler = new AnswerPageDetailsHandler(this);

	// 加载回答列表数据
	final void loadAnswerList(int qid, int aId, int pageNumber, int pageSize)
	{
		// With no network no task is started and only a toast is shown, though loadPage still
		// advances pageNumber.
		if (NetworkUtil.isNetworkAvailable(this))
		{
			new LoadDetailsTask(this, this, qid, aId, pageNumber, pageSize)
					.executeIfNetwork(new Integer[] { 0 });
		}
		else
		{
			toaster.showToast(getResources().getString(R.string.network_down));
		}
	}

	// 提交答案
	private void submitAnswer(int qid, int aId, int uid, String content,
			String imgPath)
	{
		if (NetworkUtil.isNetworkAvailable(this))
		{
			new AnswerDetailsTask(this, this, qid, aId, uid, content,
					imgPath).executeIfNetwork(new Integer[] { 0 });
		}
		else
		{
			toaster.showToast(getResources().getString(R.string.network_down));
		}
	}

	/**
	 * 加载原数据内容
	 */
	private void loadSourceData(Bundle bundle)
	{
		// Source 1 shows the reply bar with the answer label to the responder, with the follow-up
		// label to the asker, and hides it from others. Source 2 always shows follow-up. Source 3
		// only ever shows the bar. Any other value leaves the layout's defaults.
		switch (source)
		{
			case 1:// 首页过来的
				question = (HomeInfo) bundle.get("home");
				titleText.setText(question.getHeaderPath() + "的问题");
				ownerId = question.getUserId();
				// With userId 7 and responseUserId 7, the bar reads as an answer even if user 7
				// also asked the question.
				if (responseUserId == userId)
				{
					replyLayout.setVisibility(View.VISIBLE);
					submitButton.setText("回答");
				}
				else
				{
					if (ownerId == userId)
					{
						replyLayout.setVisibility(View.VISIBLE);
						submitButton.setText("追问");
					}
					else
					{
						replyLayout.setVisibility(View.GONE);
					}
				}
				break;
			case 2:// “我的”过来的
				myQuestion = (RecordInfo) bundle.get("home");
				titleText.setText("我的问题");
				ownerId = userId;
				replyLayout.setVisibility(View.VISIBLE);
				submitButton.setText("追问");
				break;
			case 3:// 回答页面过来的
				response = (DetailInfo) bundle.get("home");
				titleText.setText(response.getDescription() + "的问题");
				// For source 3 the asker's id is taken from the response's getWeight value.
				ownerId = response.getWeight();
				if (responseUserId == userId)
				{
					replyLayout.setVisibility(View.VISIBLE);
				}
				if (ownerId == userId)
				{
					replyLayout.setVisibility(View.VISIBLE);
					submitButton.setText("追问");
				}
				break;
			default:
				break;
		}
	}

	// 初始化界面和事件
	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.answer_list);
		pictureView = (ImageView) findViewById(R.id.comment_head);
		submitButton = (Button) findViewById(R.id.reply);
		answerInput = (EditText) findViewById(R.id.message);
		emptyView = (TextView) findViewById(R.id.err_view);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		pictureView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Both pull gestures are off, so the list relies on the load that initViews starts.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		Intent intent = getIntent();
		questionId = intent.getIntExtra("qid", 0);
		answerId = intent.getIntExtra("aId", 0);
		responseUserId = intent.getIntExtra("responseUserId", 0);
		userName2 = intent.getStringExtra("name");
		userName = intent.getStringExtra("grade");
		// Read under the key "tiem", so the sender must use exactly that key.
		time = intent.getStringExtra("tiem");
		answerPicture = intent.getStringExtra("answerPicture");
		content = intent.getStringExtra("content");
		source = intent.getIntExtra("source", 0);
		extras = intent.getExtras();
		// Runs after the views are found, because it sets the title and the reply bar.
		loadSourceData(extras);
		loadPage();
	}

	private void loadPage()
	{
		// Page size 10; the current pageNumber is sent before it is incremented, so the first call
		// asks for page 1 and the next for page 2.
		loadAnswerList(questionId, answerId, pageNumber, 10);
		pageNumber++;
	}

	private void stopLoading()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	// 提交答案
	private void submitReply()
	{
		// The pair's first element is sent as the reply text and the second as the image path; a
		// null pair counts as empty input.
		String[] content = UrlUtils.resolveTextPair(answerInput.getText()
				.toString(), picturePath, 2);
		if (content != null)
		{
			if (TextUtils.isEmpty(content[0]) && content[0].length() <= 1)
			{
				toaster.showToast("来点内容吧 ^o^ !");
			}
			else
			{
				submitAnswer(questionId, answerId, userId, content[0],
						content[1]);
			}
		}
		else
		{
			toaster.showToast("来点内容吧 ^o^ !");
		}
	}

	// 上传图片
	public void uploadPicture(String url, String file)
	{
		if (NetworkUtil.isNetworkAvailable(this))
		{
			new AnswerImageUploadTask(this, this, file, url)
					.executeIfNetwork(new Integer[] { 0 });
		}
		else
		{
			// Clearing the flag here keeps the reply button from staying blocked when the upload
			// never starts.
			uploading = false;
			Toast.makeText(this, "网络不好，图片没有上传成功", Toast.LENGTH_SHORT).show();
		}
	}

	// 下拉刷新
	@Override
	public void onRefresh()
	{
		// Refresh goes back to page 1, and loadPage then moves the counter on to 2.
		pageNumber = 1;
		loadPage();
	}

	// 上拉加载
	@Override
	public void onLoadMore()
	{
		// Load-more only ends the list's loading state; it fetches nothing.
		stopLoading();
	}

	// 完成图片上传
	public void finishUpload()
	{
		if (picturePath != null && !TextUtils.isEmpty(picturePath))
		{
			uploadedUrl = UrlUtils.buildImageUrl(picturePath);
		}
		else
		{
			toaster.showToast("图片上传失败");
		}
		// Runs even when the upload failed; pictureFile must already be set by onActivityResult,
		// since a null path makes new File throw NullPointerException.
		new File(pictureFile).delete();
	}

	// 返回按钮
	public void goBack(View view)
	{
		finish();
	}

	/**
	 * 主页问题请求结果ListView集合适配器
	 */
	public void setupAdapter()
	{
		// The adapter is built once, with the model object that matches the source; later calls
		// reuse it and only bind it to the list again.
		switch (source)
		{
			case 1:
				if (adapter == null)
				{
					adapter = new AnswerListAdapter(this, displayList,
							question, userName, userName2, time, content,
							answerPicture, 1, userId,
							responseUserId);
				}
				break;
			case 2:
				if (adapter == null)
				{
					adapter = new AnswerListAdapter(this, displayList,
							myQuestion, userName, userName2, time, content,
							answerPicture, 2, userId,
							responseUserId);
				}
				break;
			case 3:
				if (adapter == null)
				{
					adapter = new AnswerListAdapter(this, displayList,
							response, userName, userName2, time, content,
							answerPicture, 3, userId,
							responseUserId);
				}
				break;
			default:
				break;
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 将新加载的条目倒序追加到显示列表
	 */
	public void appendSourceItems()
	{
		if (sourceCount != 0)
		{
			// Walks the new items backwards: with sourceCount 3, indices 2, 1 and 0 are appended
			// in that order. sourceCount must not exceed the size of sourceList.
			for (int i = sourceCount - 1; i > -1; i--)
			{
				ProfileInfo answer = (ProfileInfo) sourceList.get(i);
				displayList.add(answer);
			}
		}
		else
		{
			return;
		}
	}

	/**
	 * 上传图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The flag is set when an upload starts and stays set until the upload task clears it,
		// which blocks replies in the meantime.
		switch (requestCode)
		{
			// Code 1 is the camera result from ImagePicker.startCamera; cropping it then returns
			// here under code 2.
			case 1:
				try
				{
					picker.cropImage();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 2:
				try
				{
					if (null != data)
					{
						// The picker has no view, so the decoded bitmap is freed at once and only
						// the shared file path is used to build the upload.
						pictureFile = picker.handleResult(data, picturePath);
						String url = UrlUtils.buildUploadUrl(pictureFile);
						uploading = true;
						uploadPicture(url, pictureFile);
					}
					else
					{
						// No picture came back, so nothing is uploading.
						uploading = false;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.comment_head:
				try
				{
					picker.showPickerDialog();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.reply:
				// While the flag is set, a reply is refused with a toast and nothing is sent.
				if (uploading)
				{
					toaster.showToast("图片还在上传，请稍后");
				}
				else
				{
					submitReply();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// Set before initViews, which issues the first request with it.
		pageNumber = 1;
		activityStack.add(this);
		// A new instance has no list yet, so in practice this only creates an empty list.
		if (displayList != null)
		{
			displayList.clear();
			displayList = null;
		}
		if (displayList == null)
		{
			displayList = new ArrayList();
		}
		// A null ImageView makes the picker free each decoded bitmap; the screen size sets how far
		// it scales images down.
		picker = new ImagePicker(this, null, screenWidth, screenHeight);
		// 初始化界面和数据
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		if (this.picturePath != null)
		{
			this.picturePath = null;
		}
		if (this.uploadedUrl != null)
		{
			this.uploadedUrl = null;
		}
		if (this.draftText != null)
		{
			this.draftText = null;
		}
		if (this.saveResult != null)
		{
			this.saveResult = null;
		}
		if (this.sourceList != null)
		{
			this.sourceList.clear();
			this.sourceList = null;
		}
		if (displayList != null)
		{
			displayList.clear();
			displayList = null;
		}
		if (this.question != null)
		{
			this.question = null;
		}
		if (this.myQuestion != null)
		{
			this.myQuestion = null;
		}
		if (this.response != null)
		{
			this.response = null;
		}
		if (this.adapter != null)
		{
			this.adapter = null;
		}
		if (this.userName2 != null)
		{
			this.userName2 = null;
		}
		if (this.time != null)
		{
			this.time = null;
		}
		if (this.content != null)
		{
			this.content = null;
		}
		if (this.answerPicture != null)
		{
			this.answerPicture = null;
		}
		if (this.extras != null)
		{
			this.extras.clear();
			this.extras = null;
		}
		if (this.picker != null)
		{
			// Deletes the shared image file and dismisses the picker dialog.
			this.picker.release();
			this.picker = null;
		}
		// Called after the fields are cleared, so the base class finishes teardown last.
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// 结束Session并提交数据
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// 开始新Session
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// No options menu is shown.
		return false;
	}
}
