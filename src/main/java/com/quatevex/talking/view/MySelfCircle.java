/*
 * Shows the user's circle feed as a pull-to-refresh expandable list of GroupInfo groups whose
 * children are each group's members, and handles praising, commenting, deleting posts and
 * comments, publishing, and choosing a cropped background picture. Each network action checks
 * connectivity, then starts a task with executeIfNetwork; if there is no connection, it shows a
 * toast instead. Result methods such as deleteGroup, deleteChildComment, addPraiser,
 * updateGroupMembers and mergePending change the shared circleGroups list, using index and flag
 * fields that must be set before they run. onCreate sets pageNum to 1, creates the list and
 * preferences, then builds the handler, views and face table before loading the first page.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.api.CircleDynamicApi;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.model.GroupInfo;
import com.quatevex.talking.tools.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的好友圈界面
 */
@SuppressLint("ShowToast")
public class MySelfCircle extends BaseActivity implements View.OnClickListener
{
	public ExpandableListView expandableListView;
	public PullToRefreshExpandableListView pullToRefreshList;
	public PopupWindow popupWindow;
	public ImageButton backButton;
	public ImageButton publishButton;
	public ImageButton cameraButton;
	public ImageButton albumButton;
	public Handler handler;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public Bitmap background;
	public File photoFile;
	public Window confirmWindow;
	public Dialog confirmDialog;
	public Window commentWindow;
	public Dialog commentDialog;
	public CircleDynamicApi dataService;
	public CircleExpandableAdapter adapter;
	public InputMethodManager inputMethodManager;
	public View focusView;
	/**
	 * Raw list of GroupInfo that the adapter shows; every group index field in this class points
	 * into it.
	 */
	public List circleGroups;
	/**
	 * Appended to circleGroups by mergePending, which then clears and nulls it, so it must be
	 * reassigned before each merge.
	 */
	public List pendingGroups;
	/**
	 * When non-null, updateGroupMembers installs it as the member list of the group at groupIndex.
	 */
	public List selectedMembers;
	public int[] faceResIds;
	/**
	 * Copies of the BaseActivity screen size taken in initViews; the dialogs size themselves from
	 * these.
	 */
	public int screenHeight2;
	public int screenWidth2;
	public int hasPending;
	public int pendingFlag;
	public int pageNum;
	public int groupIndex;
	public int childIndex;
	public int deleteGroupIndex;
	/**
	 * deleteGroupAction, deleteChildAction and praiseResult act as gates: their result methods
	 * change the list only when the value is 1.
	 */
	public int deleteGroupAction;
	public int deleteGroupPosition;
	public int deleteChildAction;
	public int praiseResult;
	public String storageDir;
	public String photoPath;
	public String portraitUrl;
	public String myName;
	
	/**
	 * Passed as the crop outputX/outputY (580 by 280) in pickCropImage.
	 */
	public int cropHeight = 280;
	public int expandedPosition = 111111;
	public int cropWidth = 580;
	
	/**
	 * 解码并压缩图片
	 * @param path 文件路径
	 * @return Bitmap
	 */
	private Bitmap decodeSampledBitmap(String path)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the picture's dimensions into options, without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeFile(path, options);
		
		// Integer division runs left to right, and the larger ratio wins. Example: a 16000x12000
		// file on a 1080x1920 screen gives 16000/1080=14, 14/8=1 and 12000/1920=6, 6/8=0, so the
		// scale is 1. Any picture smaller than eight screens wide and high gets 0, which
		// BitmapFactory treats as no subsampling.
		int widthScale = options.outWidth / screenWidth / 8;
		int hightScale = options.outHeight / screenHeight / 8;
		int finalScale = widthScale <= hightScale ? hightScale : widthScale;
		
		options.inJustDecodeBounds = false;
		options.inSampleSize = finalScale;
		
		return BitmapFactory.decodeFile(path, options);
	}
	
	/**
	 * 显示弹出菜单
	 * @return void
	 */
	private void showPopupMenu(int dynamicId)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.camera_layout, null);
		// Both buttons carry the dynamicId of the post the menu was opened for.
		cameraButton = ((ImageButton) view.findViewById(R.id.photograph));
		albumButton = ((ImageButton) view.findViewById(R.id.album));
		
		cameraButton.setOnClickListener(new IndexClickListener(this, dynamicId));
		albumButton.setOnClickListener(new SortClickListener(this, dynamicId));
		
		// Drops any menu already showing before the popupWindow reference is replaced.
		dismissPopupMenu();
		
		// The size is 200 by 40 dp, converted to pixels for this device.
		int height = DensityUtils.dipToPx(this, 40F);
		int width = DensityUtils.dipToPx(this, 200F);
		popupWindow = new PopupWindow(view, width, height);
		popupWindow.setOutsideTouchable(true);
		
		// Colour 0 gives the popup a fully transparent background.
		ColorDrawable colorDrawable = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(colorDrawable);
		popupWindow.update();
	}
	
	/**
	 * 弹出菜单正显示时关闭它，否则创建菜单并记下所在组
	 */
	final void togglePopupMenu(int dynamicId, int groupIndex) {
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			showPopupMenu(dynamicId);
			// groupIndex is recorded only when the menu is created. addPraiser and
			// updateGroupMembers later read it.
			this.groupIndex = groupIndex;
		}
	}
	
	final void postComment(String contents) {
		if(NetworkUtil.isNetworkAvailable(this)) {
			// The typed text goes to FetchTopicsTask; the target post comes from state the task
			// reads from this activity.
			new FetchTopicsTask(this, this, contents).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	final void loadNextPage() {
		// Load action 2 requests the page in pageNum; reloadFromStart uses action 1 for page 1.
		loadCircles(pageNum, 2);
	}
	
	/**
	 * 初始化页面
	 * @return void
	 */
	private void initViews()
	{
		// The picture path is the one onActivityResult saved under "circle_grounding"; prefs must
		// already be set, which onCreate does before calling this.
		background = decodeSampledBitmap(prefs.getString("circle_grounding", null));
		backButton = ((ImageButton) findViewById(R.id.back));
		publishButton = ((ImageButton) findViewById(R.id.publish));
		pullToRefreshList = ((PullToRefreshExpandableListView) findViewById(R.id.circle_list));
		expandableListView = ((ExpandableListView) pullToRefreshList.getRefreshableView());
		expandableListView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnGroupClickListener(new NoOpGroupClickListener(this));
		pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));
		// BOTH allows pulling from the top and the bottom; PullRefreshListener decides what each
		// pull does.
		pullToRefreshList.setMode(Mode.BOTH);
		
		// The adapter and data service are created only once and reused if they already exist.
		if(adapter == null) {
			adapter = new CircleExpandableAdapter(this);
		}
		
		expandableListView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		
		if(dataService == null) {
			dataService = new CircleDynamicApi();
		}
		
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		screenWidth2 = screenWidth;
		screenHeight2 = screenHeight;
	}
	
	/**
	 * 创建照片文件
	 * @return File
	 */
	private File createPhotoFile()
	{
		// Uses external storage when it is mounted, otherwise the system root directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			storageDir = Environment.getExternalStorageDirectory() + File.separator;
		} else {
			storageDir = Environment.getRootDirectory() + File.separator;
		}
		
		File file = new File(storageDir);
		
		if(!file.exists()) {
			file.mkdirs();
		}
		
		// The name is fixed, so each pick overwrites the same file; onActivityResult later reads
		// photoFile.
		photoPath = (storageDir + "123" + ".jpg");
		photoFile = new File(photoPath);
		
		return photoFile;
	}
	
	final void nextPage() {
		// The next loadNextPage then asks for the following page.
		pageNum++;
	}
	
	/**
	 * 隐藏输入框与对话框，并退出
	 * @return void
	 */
	private void dismissDialogsAndExit()
	{
		if(inputMethodManager != null && this != null) {
			// Hides the soft keyboard of whichever view holds focus.
			View currentFocus = getCurrentFocus();
			if(currentFocus != null) {
				IBinder token = currentFocus.getWindowToken();
				inputMethodManager.hideSoftInputFromWindow(token, 0);
			}
		}
		
		// This block leaves commentDialog null, so the check below always passes and finish() runs
		// on every call.
		if(commentDialog != null) {
			if(commentDialog.isShowing()) {
				commentDialog.dismiss();
			}
			commentDialog = null;
		}
		
		if(commentDialog == null) {
			finish();
		}
		
		// finish() does not stop this method, so the popup is still closed afterwards.
		dismissPopupMenu();
	}
	
	/**
	 * 点赞
	 * @return void
	 */
	protected void praiseCircle(int dynamicId)
	{
		// The popup is closed before checking the network, so it closes even when no praise
		// is sent.
		dismissPopupMenu();
		
		if(NetworkUtil.isNetworkAvailable(this)) {
			new FetchListTask(this, this, dynamicId).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	protected void deleteCircle(int dynamicId, int position)
	{
		if(NetworkUtil.isNetworkAvailable(this)) {
			// The position lets the later removal find the post in circleGroups.
			new QueryStatusTask(this, this, dynamicId, position).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	protected void deleteComment(int commentId, int childIndex, int groupIndex)
	{
		// The popup closes before the network check, as in praiseCircle.
		dismissPopupMenu();
		
		if(NetworkUtil.isNetworkAvailable(this)) {
			new CheckStateTask(this, this, commentId, childIndex, groupIndex).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	/**
	 * 显示确认对话框
	 * @param message 对话框文本
	 * @return void
	 */
	public void showConfirmDialog(String message, GroupInfo groups, int deleteGroupAction,
			                      int deleteGroupPosition, int deleteChildAction, int position)
	{
		// The dialog is reused, but its content view and listeners are rebuilt on each call, so
		// the buttons act on the latest arguments.
		if(confirmDialog == null) {
			confirmDialog = new Dialog(this, R.style.DialogTheme);
		}
		
		confirmDialog.setContentView(R.layout.confirm_layout);
		TextView tv = (TextView) confirmDialog.findViewById(R.id.circle_confirm_text);
		tv.setText(message);
		confirmDialog.findViewById(R.id.circle_confirm_yes).setOnClickListener(
		new ItemActionClickListener(this, deleteGroupAction, position, deleteGroupPosition, deleteChildAction));
		
		confirmDialog.findViewById(R.id.circle_confirm_no).setOnClickListener(new DismissClickListener(this));
		confirmDialog.setCanceledOnTouchOutside(false);
		
		if(confirmWindow == null) {
			confirmWindow = confirmDialog.getWindow();
		}
		
		WindowManager.LayoutParams layoutParameters = confirmWindow.getAttributes();
		// Division happens before multiplication. Example: a 1080x1920 screen gives a width of
		// 6*135=810 and a height of 2*240=480.
		layoutParameters.width = 6 * (screenWidth2 / 8);
		layoutParameters.height = 2 * (screenHeight2 / 8);
		layoutParameters.alpha = 1.0F;
		// The window saved on the first call is the window of the same reused dialog.
		confirmDialog.getWindow().setAttributes(layoutParameters);
		confirmDialog.show();
	}
	
	/**
	 * 加载互动圈
	 * @param pageNum 页数
	 * @return void
	 */
	public void loadCircles(int pageNum, int loadAction)
	{
		if(NetworkUtil.isNetworkAvailable(this)) {
			// loadAction is passed through unchanged; reloadFromStart sends 1 and loadNextPage
			// sends 2.
			new RefreshListTask(this, this, pageNum, loadAction).executeIfNetwork(new Integer[]{0});
		} else {
			toaster.show(getResources().getString(R.string.networkinvalid));
		}
	}
	
	/**
	 * 初始化消息处理器
	 * @return void
	 */
	@SuppressLint("HandlerLeak")
	public void initHandler()
	{
		// Called from onCreate, and again from onStart after onPause has set handler to null.
		handler = new CircleMessageHandler(this);
	}
	
	/**
	 * 清空互动圈
	 * @return void
	 */
	public void clearCircles()
	{
		circleGroups.clear();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 从头开始刷新页面
	 * @return void
	 */
	public void reloadFromStart()
	{
		pageNum = 1;
		loadCircles(pageNum, 1);
	}
	
	/**
	 * 展开所有组项
	 * @return void
	 */
	public void expandAllGroups()
	{
		int size = circleGroups.size();
		// Opens every group so all of its members are visible without tapping.
		for(int i = 0; i < size; i++) {
			expandableListView.expandGroup(i);
		}
	}
	
	/**
	 * 显示评论窗口
	 * @return void
	 */
	public void showCommentDialog()
	{
		// The first view found is kept and used for every later keyboard request.
		if(focusView == null) {
			focusView = getCurrentFocus();
		}
		
		inputMethodManager.showSoftInput(focusView, 0);
		
		if (commentDialog == null) {
			commentDialog = new Dialog(this, R.style.DialogTheme);
		}
		
		// Resetting the content creates a fresh, empty input field each time.
		commentDialog.setContentView(R.layout.comment_layout);
		
		final EditText comment_content = ((EditText) commentDialog.findViewById(R.id.comment_input));
		View send = commentDialog.findViewById(R.id.comment_submit);
		send.setOnClickListener(new CommentSubmitListener(this, comment_content));
		
		if(commentWindow == null) {
			commentWindow = commentDialog.getWindow();
		}
		
		WindowManager.LayoutParams layoutParameters = commentWindow.getAttributes();
		layoutParameters.width = screenWidth2;
		layoutParameters.alpha = 1.0F;
		commentDialog.getWindow().setAttributes(layoutParameters);
		commentDialog.show();
		// Gravity is set after show(), so the dialog sits at the bottom, full screen width.
		commentWindow.setGravity(Gravity.BOTTOM);
	}
	
	/**
	 * 启动系统相册
	 * @return void
	 */
	public void pickCropImage()
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		
		intent.setDataAndType(uri, "image/*");
		// The cropped result goes to the file from createPhotoFile, 2:1 aspect, 580 by 280 pixels;
		// request code 100 is handled in onActivityResult.
		intent.putExtra("output", Uri.fromFile(createPhotoFile()));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		
		startActivityForResult(intent, 100);
	}
	
	/**
	 * 删除子项评论
	 * @return void
	 */
	public void deleteChildComment()
	{
		if(deleteChildAction == 1) {
			// deleteGroupIndex and childIndex must be set first; the child is removed by position.
			GroupInfo groupInfo = (GroupInfo) circleGroups.get(deleteGroupIndex);
			List members = groupInfo.getMembers();
			members.remove(childIndex);
			groupInfo.setMembers(members);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 删除组项评论
	 */
	protected void deleteGroup()
	{
		if(deleteGroupAction == 1) {
			// Removes by position, since the argument is an int.
			circleGroups.remove(deleteGroupPosition);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 将当前用户名以逗号追加到所在组的状态中
	 */
	protected void addPraiser()
	{
		if(praiseResult == 1) {
			// Uses groupIndex saved by togglePopupMenu and BaseActivity's userName. Example:
			// status "u1" becomes "u1,u2"; an empty or null status becomes "u2".
			GroupInfo groupInfo = (GroupInfo) circleGroups.get(groupIndex);
			String status = groupInfo.getStatus();
			if(!TextUtils.isEmpty(status)) {
				status = status + "," + userName;
			} else {
				status = userName;
			}
			
			groupInfo.setStatus(status);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// After the crop succeeds, the picture is decoded for display and its path saved, so
		// initViews loads it next time; commit() writes synchronously.
		if(requestCode == 100 && resultCode == RESULT_OK) {
			String path = photoFile.getAbsolutePath();
			background = decodeSampledBitmap(path);
			adapter.notifyDataSetChanged();
			prefsEditor.putString("circle_grounding", path);
			prefsEditor.commit();
		}

		// Code 20 comes from the publish screen; only a "name" extra equal to "1" reloads from
		// page 1.
		if(requestCode == 20) {
			if(data != null && "1".equals(data.getStringExtra("name"))) {
				reloadFromStart();
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Any click on this activity closes an open popup menu first.
		dismissPopupMenu();
		
		switch(v.getId()) {
			case R.id.back:
				dismissDialogsAndExit(); break;
			case R.id.publish:
				Intent intent = new Intent(this, CirclePublish.class);
				startActivityForResult(intent, 20); break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		activityStack.add(this);
		// pageNum must be 1 before loadNextPage reads it.
		pageNum = 1;
		
		// Any list left from an earlier instance is emptied before a new one is made.
		if(circleGroups != null) {
			circleGroups.clear();
			circleGroups = null;
		}
		
		circleGroups = new ArrayList();
		prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		Intent intent = getIntent();
		portraitUrl = intent.getStringExtra("portraitUrl");
		myName = intent.getStringExtra("myName");
		
		// prefs must exist before initViews, and views must exist before the first load.
		initHandler();
		initViews();
		initFaceIcons();
		loadNextPage();
	}

	@Override
	protected void onDestroy()
	{
		// Releases references and recycles the background bitmap, so nothing may draw it after
		// this.
		super.onDestroy();
		
		if(storageDir != null) {
			storageDir = null;
		}
		
		if(photoPath != null) {
			photoPath = null;
		}
		
		if(photoFile != null) {
			photoFile = null;
		}
		
		if(adapter != null) {
			adapter = null;
		}
		
		if(background != null) {
			background.recycle();
			background = null;
		}
		
		if(prefs != null) {
			prefs = null;
		}
		
		if(prefsEditor != null) {
			prefsEditor = null;
		}
		
		if(popupWindow != null) {
			popupWindow = null;
		}
		
		if(circleGroups != null) {
			circleGroups.clear();
			circleGroups = null;
		}
		
		if(pendingGroups != null) {
			pendingGroups.clear();
			pendingGroups = null;
		}
		
		if(selectedMembers != null) {
			selectedMembers.clear();
			selectedMembers = null;
		}
		
		if(portraitUrl != null) {
			portraitUrl = null;
		}
		
		if(myName != null) {
			myName = null;
		}
		
		if(inputMethodManager != null) {
			inputMethodManager = null;
		}
		
		if(dataService != null) {
			dataService = null;
		}
		
		if(confirmDialog != null) {
			confirmDialog = null;
		}
		
		if(commentDialog != null) {
			commentDialog = null;
		}
		
		if(commentWindow != null) {
			commentWindow = null;
		}
		
		if(confirmWindow != null) {
			confirmWindow = null;
		}
		
		if(faceResIds != null) {
			faceResIds = null;
		}
		
		// Asks the VM to run garbage collection; it is only a hint.
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		
		// Only the first back-key event, not auto-repeats, closes the dialogs and finishes the
		// activity.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismissDialogsAndExit();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Between onPause and the next onStart, handler is null.
		handler = null;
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
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		if(handler == null) {
			initHandler();
		}
	}
	
	/**
	 * 更新评论组成员
	 * @return void
	 */
	public void updateGroupMembers()
	{
		if(selectedMembers != null) {
			// groupIndex comes from togglePopupMenu.
			GroupInfo group = (GroupInfo) circleGroups.get(groupIndex);
			group.setMembers(selectedMembers);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 隐藏弹出菜单
	 * @return void
	 */
	public void dismissPopupMenu()
	{
		// The reference is cleared only when the menu is showing; a created but hidden popup keeps
		// it.
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * 合并互动圈组
	 * @return void
	 */
	public void mergePending()
	{
		if(hasPending != 0) {
			// Pending groups are added after the existing ones, in their own order.
			for(Iterator iterator = pendingGroups.iterator(); iterator.hasNext();) {
				GroupInfo groupInfo = (GroupInfo) iterator.next();
				circleGroups.add(groupInfo);
	        }
		}
		
		// Runs even when hasPending is 0, so pendingGroups must be non-null on every call.
		pendingGroups.clear();
		pendingGroups = null;
	}
	
	/**
	 * 初始化表情图标
	 * @return void
	 */
	public void initFaceIcons()
	{
		// A fixed table of 75 values; readers index faceResIds in exactly this order.
		int[] ids = { 2130837529, 2130837540, 2130837551, 2130837562, 2130837573, 2130837584, 2130837595, 2130837602,
		      		  2130837603, 2130837530, 2130837531, 2130837532, 2130837533, 2130837534, 2130837535, 2130837536,
		              2130837537, 2130837538, 2130837539, 2130837541, 2130837542, 2130837543, 2130837544, 2130837545,
		              2130837546, 2130837547, 2130837548, 2130837549, 2130837550, 2130837552, 2130837553, 2130837554,
		              2130837555, 2130837556, 2130837557, 2130837558, 2130837559, 2130837560, 2130837561, 2130837563,
		              2130837564, 2130837565, 2130837566, 2130837567, 2130837568, 2130837569, 2130837570, 2130837571,
		              2130837572, 2130837574, 2130837575, 2130837576, 2130837577, 2130837578, 2130837579, 2130837580,
		              2130837581, 2130837582, 2130837583, 2130837585, 2130837586, 2130837587, 2130837588, 2130837589,
		              2130837590, 2130837591, 2130837592, 2130837593, 2130837594, 2130837596, 2130837597, 2130837598,
		              2130837599, 2130837600, 2130837601};
		
		faceResIds = ids;
	}
}
