/*
 * Shows the answers to one question and lets a logged-in user post a new answer with an optional
 * picture. The int extra "source" (1, 2 or 3) decides which bean is read from the intent, which
 * getters give the question ID and asker ID, which header the adapter gets, and what is passed on
 * when an answer is tapped. Answers are requested ten per page by a background task started from
 * loadAnswerPage. appendAnswers copies the fetched answerList into listItems, and setupListAdapter
 * binds listItems to the list. A picked picture is cropped and then uploaded in onActivityResult,
 * and the send button is refused until the upload finishes.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylistview.IXListViewListener;
import com.mylistview.XListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.HeaderListAdapter;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.model.TeacherDetail;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.tools.ImagePicker;
import com.quatevex.talking.tools.KeyboardUtil;
import com.quatevex.talking.tools.UrlUtils;
import com.umeng.a.g;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页-查看列表页对应的回答内容
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class HomeActivityListViewDetails extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, IXListViewListener {

	/*
	 * UI views
	 */

	/** 查看列表页对应的回答内容的标题 */
	private TextView questionTitleView;

	/** 当前问题还没有回答时提示用户的文本 */
	private TextView emptyView;

	/** 输入框和发送按钮布局 */
	private LinearLayout inputPanel;

	/** 未登陆时的布局(包含“登陆按钮”) */
	private LinearLayout loginPanel;

	/** 选择图片按钮 */
	private ImageView photoView;

	/** 回答内容 */
	private EditText contentEdit;

	/** 发送答案 */
	private Button sendButton;

	/** 登陆按钮 */
	private Button loginButton;

	/** 返回按钮 */
	private ImageView backIcon;

	/*
	 * Non-view instance fields
	 */

	/** 对话框*/
	private AlertDialog dialog;

	/** 上一个界面传过来的字符串*/
	private String grade;

	/** 上一个界面传递过来的问题Bean*/
	private HomeInfo questionBean;

	/** 进行异步操作获取回答列表,用户存储回答的列表*/
	List answerList;

	/** 显示在ListView中的回答*/
	List listItems;

	/** 首页-查看列表页对应的回答内容的ListView的适配器*/
	HeaderListAdapter adapter;

	/** 加载问答对应的回答下的评论的个数*/
	int fetchedCount;

	/** 上一个界面传过来的问题ID*/
	int itemId;

	private File imageFile;

	private String uploadKey;

	/**图片上传的URL  */
	String uploadedUrl;

	/** 上传图片后返回的图片URL*/
	String imageUrl;

	String draftText;

	private String savedText;

	String saveResult;

	/** 点击回答后跳转到回答详情页的Intent*/
	private Intent detailIntent; 

	/** 提问者的用户ID*/
	private int askerId;

	/** 回答数据的来源:
	 *           1:首页列表-问题-查看结果对应的回答的数据	
	 * 			 2:消息页面-查看回复	
	 * 			 3:我的页面-我的问答回复中 -点击某个条目选择的回答*/
	private int source;

	/** 消息页面-查看回复	*/
	private RecordInfo myAnswerBean;

	/** 我的问答-点击某个条目选择的回答*/
	private DetailInfo myanswerBean2;

	/*
	 * Helper classes
	 */

	/** 用于"拍照与图库"选择图片并进行图片剪切*/
	private ImagePicker photoHelper;

	/*
	 * Non-instance fields
	 */
	/** 当前页数*/
	public int pageNumber;

	/**图片地址  */
	String imagePath;

	/**  上传图片的状态*/
	boolean uploading;

	/*
	 * Handler and subclasses
	 */
	/** 对回答信息 进行加载的Handler */
	Handler handler = new HomeDetailsHandler(this);

	/**
	 * 
	 * 方法:loadAnswerPage
	 * 功能描述：通过子线程访问服务器并更新数据
	 * @param count 
	 */
	void loadAnswerPage(int qid, int count, int pageSize) {
		// When offline, no task starts and only a toast is shown, but loadNextPage still advances
		// pageNumber after this returns.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The activity is passed twice, then the question ID, the page number and the page
			// size; execute is always called with a single 0.
			HomeListLoadTask loadTask = new HomeListLoadTask(this, this, qid, count, pageSize);
			loadTask.execute(new Integer[] { 0 });
		} else {
			ToastUtil.show(getResources().getString(R.string.network_time_out));
		}

	}

	/** 
	 * 方法:submitAnswer
	 * 功能描述：回答页面-将回答的答案提交到服务器中
	 * @param qid
	 * @param responseUserId
	 * @param content
	 * @param responsePictureUrl
	 */
	private void submitAnswer(int qid,int responseUserId,String content,String responsePictureUrl) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HomeDetailLoadTask loadTask = new HomeDetailLoadTask(this, this, qid, responseUserId, content,responsePictureUrl);
			loadTask.execute(new Integer[] { 0 });
		} else {
			ToastUtil.show(getResources().getString(R.string.network_time_out));
		}
	}

	// The order of steps matters. The title view must be bound before readIntentExtras sets its
	// text, source must be read before readIntentExtras switches on it, and listItems must exist
	// before the first page is appended. Only then does loadNextPage request the first page.
	private void bindViews() {
		// Bind views
		questionTitleView = (TextView) findViewById(R.id.question_title);
		emptyView = (TextView) findViewById(R.id.empty_qes);
		loginPanel = (LinearLayout) findViewById(R.id.question_login_ll);
		inputPanel = (LinearLayout) findViewById(R.id.question_send_ll);
		loginButton = (Button) findViewById(R.id.main_login_button);
		sendButton = (Button) findViewById(R.id.question_send_button);
		photoView = (ImageView) findViewById(R.id.insert_iv);
		contentEdit = (EditText) findViewById(R.id.insert_et);
		listView = (XListView) findViewById(R.id.listview);
		backIcon = (ImageView) findViewById(R.id.top_back);

		backIcon.setOnClickListener(this);
		photoView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// 控件
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		Intent intent = getIntent();
		// A missing extra gives 0, which matches no case in readIntentExtras or setupListAdapter,
		// so itemId stays 0 and no adapter is built.
		source = intent.getIntExtra("source", 0);
		readIntentExtras(intent);
		listItems = new ArrayList();
		photoHelper = new ImagePicker(this, null, screenWidth, screenHeight);
		// pageNumber was set to 1 in onCreate, so this requests page 1.
		loadNextPage();
	}

	/**
	 * 
	 * 方法:loadNextPage
	 * 功能描述：分页加载数据
	 */
	private void loadNextPage() {
		// Each call asks for ten answers and then advances the page. For example, the first call
		// requests page 1 and leaves pageNumber at 2, so the next onLoadMore requests page 2.
		loadAnswerPage(itemId, pageNumber, 10);
		pageNumber++;
	}

	// Ends both the refresh and the load-more states of the list; onLoadMore calls it right after
	// starting a request, not when the data arrives.
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void submitComment() {
		// 文本内容和上传图片后的URL
		String[] textPair=UrlUtils.resolveTextPair(contentEdit.getText().toString(),imageUrl,2);
		
		if (textPair!=null) {
			if (TextUtils.isEmpty(textPair[0]) && textPair[0].length() <= 1) {
				ToastUtil.show("来点内容吧 ^o^ !");
			} else {
				// The answer is posted under the current user's userId, not askerId.
				submitAnswer(itemId, userId, textPair[0],textPair[1]);
			}
		} else {
			ToastUtil.show("来点内容吧 ^o^ !");
		}
	}

	// Precondition: source is already set and questionTitleView is bound. The "bean" extra must
	// have the type that matches source, or the cast throws. Source 1 and source 3 title the page
	// with a name taken from the bean plus "的问题", while source 2 uses the fixed "我的问题".
	public void readIntentExtras(Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (source) {
		case 1:// home
			questionBean = (HomeInfo) bundle.get("bean");
			askerId = questionBean.getUserId();// 提问者的用户ID
			String headerName = questionBean.getHeaderPath();
			itemId = questionBean.getQId();
			grade = (String) bundle.get("grade");
			questionTitleView.setText(headerName + "的问题");
			break;
		case 2:// message
			myAnswerBean = (RecordInfo) bundle.get("bean");
			// For a RecordInfo bean the asker ID comes from getLevel and the question ID from
			// getRank.
			askerId = myAnswerBean.getLevel();// 提问者的用户ID
			itemId = myAnswerBean.getRank();
			grade = (String) bundle.get("grade");
			questionTitleView.setText("我的问题");
			break;
		case 3:// my answer
			myanswerBean2 = (DetailInfo) bundle.get("bean");
			// For a DetailInfo bean the asker ID comes from getWeight and the question ID from
			// getSortOrder.
			askerId = myanswerBean2.getWeight();// 提问者的用户ID
			String qBody = myanswerBean2.getDescription();
			itemId = myanswerBean2.getSortOrder();
			grade = (String) bundle.get("grade");
			questionTitleView.setText(qBody + "的问题");
			break;
		default:
			break;
		}
	}

	// Left empty because pull-down refresh is disabled in bindViews.
	@Override
	public void onRefresh() {
	}

	// When offline, uploading is cleared right away so the send button is not blocked for good.
	// Any exception while starting the task is printed and swallowed.
	public void uploadImage(String url) {
		try {
			if (NetworkUtil.isNetworkAvailable(this)) {
				UploadDetailsImageTask task = new UploadDetailsImageTask(this, this, url);
				task.execute(new Integer[] { 0 });

			} else {
				uploading = false;
				ToastUtil.show("网络不好，图片没有上传成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLoadMore() {// 问问对应的回答加载处理
		// A page with fewer than ten answers is taken as the last page. For example, if the last
		// fetch returned 7, a pull shows the "no more" toast; if it returned 10, page pageNumber
		// is requested.
		if (fetchedCount < 10) {
			ToastUtil.show(getResources().getString(R.string.no_more));
			finishRefresh();
		} else {
			loadNextPage();
			finishRefresh();
		}
	}

	/** 
	 * 方法:handleUploadResult
	 * 功能描述：根据上传返回的imageUrl生成uploadedUrl
	 */
	public void handleUploadResult() {
		// Only a non-empty imageUrl is turned into uploadedUrl by buildImageUrl. Either way, the
		// local cropped file at imagePath is deleted afterwards.
		if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
			uploadedUrl = UrlUtils.buildImageUrl(imageUrl);
		} else {
			ToastUtil.show("图片上传失败");
		}
		// 删除缓存中的对应的图片

		new File(imagePath).delete();
	}

	/**
	 * 
	 * 方法:setupListAdapter
	 * 功能描述：设置本页ListView的适配器
	 */
	public void setupListAdapter() {
		// The adapter is built once and wraps listItems itself, so answers added later by
		// appendAnswers show through the same adapter. Every call still re-sets the adapter and
		// the listener and hides emptyView.
		if (adapter == null) {
			switch (source) {
			case 1:
				adapter = new HeaderListAdapter(this, listItems, questionBean,grade, 1);
				break;
			case 2:
				adapter = new HeaderListAdapter(this, listItems, myAnswerBean,grade, 2);
				break;
			case 3:
				adapter = new HeaderListAdapter(this, listItems, myanswerBean2,grade, 3);
				break;
			default:
				break;
			}
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		emptyView.setVisibility(View.GONE);
	};

	/**
	 * 
	 * 方法:putDetailExtras
	 * 功能描述：将数据传入即将跳转的下一条页面
	 */
	public void putDetailExtras() {
		// 将数据传入即将跳转的下一条页面
		switch (source) {
		case 1://首页查看对应的回答
			detailIntent.putExtra("home", questionBean);
			detailIntent.putExtra("source", 1);
			break;
		case 2://消息界面
			detailIntent.putExtra("home", myAnswerBean);
			detailIntent.putExtra("source", 2);
			break;
		case 3://我的问答
			detailIntent.putExtra("home", myanswerBean2);
			detailIntent.putExtra("source", 3);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 方法:appendAnswers
	 * 功能描述：将获取到的回答添加到listView的数据中
	 */
	public void appendAnswers() {
		// When fetchedCount is 0 nothing is added; otherwise every element of answerList is cast
		// to TeacherDetail and appended in order.
		if (fetchedCount != 0) {
			for (TeacherDetail t : (List<TeacherDetail>) answerList) {
				listItems.add(t);
			}
		}
	}

	public void showInputOrLogin() {
		if (loginStatus) {
			loginPanel.setVisibility(View.GONE);
			inputPanel.setVisibility(View.VISIBLE);
		} else {
			// The "1" extra becomes fromPage in LogInActivity. Because it is non-empty there, that
			// page's goBack only finishes and returns here instead of starting MainActivity.
			Intent intent = new Intent(this, LogInActivity.class);
			intent.putExtra("1", "1");
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An upload is marked in progress when it starts, until the upload task clears it; a crop
		// result without data, or no network, clears it at once. Sending is refused while uploading
		// is true.
		try {
			// Request code 1 moves on to cropping and request code 2 handles the cropped result.
			// Any other code is ignored.
			switch (requestCode) {
			case 1:// 裁剪图片
				photoHelper.cropImage();
				break;
			case 2:// 上传处理后的图片
				if (data != null) {
					// handleResult gives the local image path, which is kept in imagePath so that
					// handleUploadResult can delete the file later.
					imagePath = photoHelper.handleResult(data, imageUrl);
					uploading = true;
					uploadImage(UrlUtils.buildUploadUrl(imagePath));
				} else {
					uploading = false;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.insert_iv:// 插入图片
			try {
				// After the picker opens, the view's current width and height are written back
				// into its layout params, which fixes its size to what it measures now.
				photoHelper.showPickerDialog();
				int width = photoView.getWidth();
				int height = photoView.getHeight();
				ViewGroup.LayoutParams para;
				para = photoView.getLayoutParams();
				para.width = width;
				para.height = height;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.question_send_button:// 发送
			// After a send attempt, the keyboard is hidden and the input is cleared, even when
			// submitComment only showed the empty-content toast.
			if (uploading == false) {
				submitComment();
				KeyboardUtil.hideKeyboard(this, contentEdit);
				contentEdit.setText("");
			} else {
				ToastUtil.show("图片还在上传，请稍后");
			}
			break;
		case R.id.top_back:// 返回
			finish();
			break;
		case R.id.main_login_button:// 登录
			showInputOrLogin();
			break;
		default:
			break;
		}
	}

	/*
	 * Activity lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_details);
		activityStack.add(this);
		// Paging restarts at page 1 for each new instance, and any old list is dropped before
		// bindViews creates a fresh one.
		pageNumber = 1;
		if (listItems!=null) {
			listItems.clear();
			listItems=null;
		}
		// 绑定UI控件
		bindViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Drops the references held by this page. photoHelper is released before its reference is
		// cleared, and super.onDestroy runs last.
		if (grade != null) {
			grade = null;
		}
		if (answerList != null) {
			answerList.clear();
			answerList = null;
		}
		if (listItems != null) {
			listItems.clear();
			listItems = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		if (dialog != null) {
			dialog = null;
		}
		if (imageFile != null) {
			imageFile = null;
		}
		if (uploadKey != null) {
			uploadKey = null;
		}
		if (uploadedUrl != null) {
			uploadedUrl = null;
		}
		if (imageUrl != null) {
			imageUrl = null;
		}
		if (draftText != null) {
			draftText = null;
		}
		if (savedText != null) {
			savedText = null;
		}
		if (saveResult != null) {
			saveResult = null;
		}
		if (detailIntent != null) {
			detailIntent = null;
		}
		if (myAnswerBean != null) {
			myAnswerBean = null;
		}
		if (myanswerBean2 != null) {
			myanswerBean2 = null;
		}
		if (photoHelper != null) {
			photoHelper.release();
			photoHelper = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The first two list positions are not answers. Position 2 maps to listItems index 0, and
		// taps on positions 0 and 1 do nothing.
		position=position-2;
		if (position >= 0) {// 有回复
			TeacherDetail temp = (TeacherDetail) listItems.get(position);
			// The question ID comes from getRating, the answer ID from getLevel, the picture URL
			// from getWebsite and the answerer's user ID from getStudentCount.
			int qid = temp.getRating();
			int aId = temp.getLevel();
			String anMediaUrl = temp.getWebsite();
			int aUserId = temp.getStudentCount();
			TextView contentView = (TextView)view.findViewById(R.id.DescView);
			TextView AnswerName=(TextView)view.findViewById(R.id.NameView);
			TextView tiemView=(TextView)view.findViewById(R.id.PriceView);
			// The content, name and time are taken from the text shown in the tapped row's views,
			// not from the bean.
			String content = contentView.getText().toString();
			String name=AnswerName.getText().toString();
			String tiem =tiemView.getText().toString();
			// One Intent is reused across taps; each tap overwrites the same extras before it is
			// sent.
			if (detailIntent == null) {
				detailIntent = new Intent(this, AnswerPageDetailsActivity.class);
			}
			detailIntent.putExtra("qid", qid);
			detailIntent.putExtra("aId", aId);
			detailIntent.putExtra("content", content);
			detailIntent.putExtra("name", name);
			detailIntent.putExtra("tiem", tiem);
			detailIntent.putExtra("answerPicture", anMediaUrl);
			detailIntent.putExtra("responseUserId",aUserId);
			detailIntent.putExtra("grade", grade);
			putDetailExtras();
			startActivity(detailIntent);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		g.b(getClass().getSimpleName());
		g.a(this);// 统计时长
	}

	@Override
	public void onResume() {
		g.a(getClass().getSimpleName());
		g.b(this);
		// askerId is the asker's user ID, so the asker sees neither the input panel nor the
		// login panel for their own question.
		if (askerId == userId) {
			loginPanel.setVisibility(View.GONE);
			inputPanel.setVisibility(View.GONE);
		}
		super.onResume();

	}

}
