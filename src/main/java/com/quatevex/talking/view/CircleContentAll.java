/*
 * Shows one circle post handed in through the launching intent and lets the user like it or reply
 * to it. initViews reads the GroupInfo extra once. It fills the header, the likes line from
 * getStatus and one row per comment from getMembers, and keeps getMemberCount as the post id.
 * Tapping the avatar opens a small popup with reply and cancel buttons, and replies are typed in
 * the bottom input bar and sent through submitComment. addPraiser and addComment redraw the screen
 * from the shared circleItem, praiseResult, inputContent and comments fields.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.api.CircleDynamicApi;
import com.quatevex.talking.model.GroupInfo;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.tools.DensityUtils;
import com.quatevex.talking.tools.ViewInjector;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CircleContentAll extends BaseActivity implements OnClickListener,OnScrollListener{
	
	private ImageView avatarButton;
	private ImageView pictureView;
	private ImageButton backButton;
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;
	private TextView likesText;
	private View divider;
	private LinearLayout likesLayout;
	private LinearLayout commentsLayout;
	private LinearLayout inputLayout;
	private EditText inputText;
	private Button sendButton;
	GroupInfo circleItem;
	private ImageButton replyButton;
	private ImageButton cancelButton;
	private PopupWindow popupWindow;
	/**
	 * addPraiser changes the likes line only when this is 1.
	 */
	int praiseResult;
	
	private int dynamicId;
	
	private InputMethodManager inputMethodManager;
	/**
	 * Keeps the submitted reply after the input box is cleared, and addComment builds the new
	 * comment row from it.
	 */
	String inputContent;
	List comments;
	CircleDynamicApi circleHelper;

	
	@SuppressLint("HandlerLeak")
	Handler handler = new CircleContentHandler(this);
	
	/**
	 * Only ever shows the likes row and never hides it; when the status text is empty it leaves
	 * the row as it is.
	 */
	private void showLikes(GroupInfo circleItem) {
		String likeStr = circleItem.getStatus();
		if(!TextUtils.isEmpty(likeStr)) {
			likesLayout.setVisibility(View.VISIBLE);
			likesText.setText(likeStr);
		}
	}
	
	/**
	 * Appends rows for the first count entries without clearing old ones. So count must not exceed
	 * the list size, and a redraw must clear commentsLayout first, as addComment does. An empty
	 * name is shown as a fixed placeholder.
	 */
	private void showComments(List comments, int count) {
		if(count != 0) {
			for(int i=0; i<count; i++) {
				GroupInfo item = (GroupInfo) comments.get(i);
				TextView commentText = new TextView(this);
				String name = item.getName();
				if(TextUtils.isEmpty(name)) {
					commentText.setText("无名大仙 : " + item.getDescription());
				} else {
					commentText.setText(name +" : "+ item.getDescription());
				}
				commentsLayout.addView(commentText);
			}
		}
		
		if(likesLayout.getVisibility() == View.VISIBLE && count != 0) {
			divider.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The content argument does not reach the task; the text travels in inputContent instead.
	 * Without a network only a toast appears.
	 */
	private void sendComment(String content) {
		if (NetworkUtil.isNetworkAvailable(this)) 
			new RefreshCircleTask(this,this).execute(new Integer[]{0});
		else
			toaster.show(getResources().getString(R.string.network_is_invalidate));
	}
	
	/**
	 * Builds a fresh 200x40 dp popup with the reply and cancel buttons but does not show it;
	 * onClick does that. A popup that is still showing is dismissed first.
	 */
	private void showPopup(int dynamicId) {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_reply_layout, null);

		replyButton = (ImageButton) view.findViewById(R.id.reply);
		cancelButton = (ImageButton) view.findViewById(R.id.cancel);
		replyButton.setOnClickListener(new CircleItemClickListener(this, dynamicId));
		cancelButton.setOnClickListener(new CircleRefreshClickListener(this));
		
		dismissPopup();
		int h = DensityUtils.dipToPx(this, 40);
		int w = DensityUtils.dipToPx(this, 200);
		
		popupWindow = new PopupWindow(view, w, h);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
	}
	
	/**
	 * On return popupWindow is never null: an existing window is only dismissed and kept, and a
	 * null field gets a new one. onClick relies on this when it calls showAsDropDown.
	 */
	private void togglePopup(int dynamicId) {
		if(popupWindow != null)
			popupWindow.dismiss();
		else {
			showPopup(dynamicId);
		}
			
	}
	
	/**
	 * Must run after setContentView. The intent has to carry a GroupInfo under mySelfCircleBean,
	 * and its owner field fills the time line.
	 */
	private void initViews() {
		ViewInjector.injectViews(this, null);
		backButton = (ImageButton) findViewById(R.id.backButton);
		avatarButton = (ImageView) findViewById(R.id.avatarButton);
		pictureView = (ImageView) findViewById(R.id.pictureImage);
		divider = findViewById(R.id.divider);
		commentsLayout = (LinearLayout) findViewById(R.id.comments);
		likesLayout = (LinearLayout) findViewById(R.id.activity_likes);
		nameView = (TextView) findViewById(R.id.circleNickName);
		contentView = (TextView) findViewById(R.id.circleContent);
		timeView = (TextView) findViewById(R.id.circleTime);
		likesText = (TextView) findViewById(R.id.likes);
		inputLayout = (LinearLayout) findViewById(R.id.llInput);
		inputText = (EditText) findViewById(R.id.etInput);
		sendButton = (Button) findViewById(R.id.tvSend);
		
		
		backButton.setOnClickListener(this);
		avatarButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		
		Intent it = this.getIntent();
		Bundle bundle = it.getExtras();
		circleItem = (GroupInfo) bundle.get("mySelfCircleBean");
		
		String picUrl = circleItem.getIcon();
		
		largeImageLoader.display(pictureView, picUrl);
		
		String realContent = circleItem.getDescription();
		contentView.setText(realContent);
		
		String name = circleItem.getName();
		nameView.setText(name);
		
		String sendTime = circleItem.getOwner();
		timeView.setText(sendTime);
		
		showLikes(circleItem);
		
		List commentList = circleItem.getMembers();
		
		if(commentList != null) {
			int count = commentList.size();
			if(count > 0)
				showComments(commentList, count);
		}
		
		dynamicId = circleItem.getMemberCount();
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
	}
	
	/**
	 * Stores the text in inputContent before clearing the box, since sendComment and addComment
	 * read the field. Empty text only shows a prompt and leaves the bar open.
	 */
	private void submitComment() {
		inputContent = inputText.getText().toString();
		if (!TextUtils.isEmpty(inputContent)) {
			inputLayout.setVisibility(View.GONE);
			inputMethodManager.toggleSoftInput(
					0, InputMethodManager.HIDE_NOT_ALWAYS);
			
			inputText.setText("");
			sendComment(inputContent);
		} else {
			toaster.show("来点内容吧 ^o^ !");
		}
	}
	
	/**
	 * Back closes an open input bar first and finishes only when the bar is already hidden; the
	 * popup is dismissed either way.
	 */
	private void handleBack() {
		if(inputLayout.getVisibility() == View.VISIBLE) {
			inputLayout.setVisibility(View.GONE);
		} else {
			finish();
		}
		dismissPopup();
	}

	protected void praise(int dynamicId) {
		dismissPopup();
		
		if (NetworkUtil.isNetworkAvailable(this)) 
			new LoadCircleTask(this,this,dynamicId).execute(new Integer[]{0});
		else
			toaster.show(getResources().getString(R.string.network_is_invalidate));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backButton:
			handleBack();
			break;
		// dismissPopup nulls the field only if the popup was showing, so togglePopup either reuses
		// a hidden window or builds a new one. The popup then drops below the avatar, shifted 50
		// px right.
		case R.id.avatarButton:
			dismissPopup();
			togglePopup(dynamicId);
			popupWindow.showAsDropDown(v, 50, 0);
			break;
		case R.id.tvSend:
			submitComment();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			handleBack();
		
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A null field means no popup exists; a window that is not showing stays in the field for
	 * togglePopup to reuse.
	 */
	public void dismissPopup() {
		if(this.popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * The new text is the stored status, a comma and the user's realName: A,B becomes A,B,C for
	 * user C, or just C when the status is empty. circleItem is not updated, so a second call
	 * starts again from A,B.
	 */
	protected void addPraiser() {
		// 把当前用户名追加到点赞列表中
		String realName="";
		if(praiseResult == 1) {
			String allLikeNames = circleItem.getStatus();
			if(!TextUtils.isEmpty(allLikeNames)) {
				realName = allLikeNames + "," + this.realName;
			} else {
				realName = this.realName;
			}
			if(likesLayout.getVisibility() == View.VISIBLE) {
				likesText.setText(realName);
			} else {
				likesLayout.setVisibility(View.VISIBLE);
				likesText.setText(realName);
			}
		}
	}
	
	protected void showInput() {
		inputLayout.setVisibility(View.VISIBLE);//设置可见 否则inputText.requestFocus();无效
		
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);
		inputText.requestFocus();
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		dismissPopup();
	}
	
	/**
	 * Adds the reply, under the current user's name, to the post's own member list and redraws
	 * every row. getMembers must return a non-null, modifiable list here.
	 */
	public void addComment() {
		if(comments != null) {
			
			List diffComments = circleItem.getMembers();
			
			GroupInfo newItem = new GroupInfo();
			newItem.setName(this.realName);
			newItem.setDescription(inputContent);
			
			diffComments.add(newItem);
			
			commentsLayout.removeAllViews();
			showComments(diffComments, diffComments.size());
		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		dismissPopup();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_circle_content_all);
		activityStack.add(this);
		
		if(circleHelper == null)
			circleHelper = new CircleDynamicApi();

		initViews();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
