/*
 * Lets the user write a circle post, attach images and send it. The image paths live in
 * imagePaths, which the grid's ImageAdapter shares, so every change is made in place and followed
 * by notifyDataSetChanged. Images arrive in onActivityResult either from the ImgFileListActivity
 * picker (request 30) or from the camera and cropper (requests 1, then 2). On send, the first
 * image goes to uploadImage if it decodes; otherwise the text alone goes to publish.
 * onSubmitResult turns submitResult into a toast and, on success, a closing result.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import com.zenvevan.ImgFileListActivity;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.ImageAdapter;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.tools.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ShowToast")
public class CirclePublish extends BaseActivity implements OnClickListener,OnItemClickListener{
	
	private ImageButton backButton;
	private Button sendButton;
	private EditText contentEdit;
	private GridView imageGrid;
	private AlertDialog pickDialog;
	/**
	 * Shared by reference with imageAdapter, so after initViews it is cleared and filled in place,
	 * never replaced.
	 */
	private List imagePaths;
	String contentText;
	/**
	 * onSubmitResult treats 1 as success and -1 as failure. onDestroy resets it to 0, which
	 * onSubmitResult ignores.
	 */
	int submitResult;
	String pickedPath;
	String cameraPath;
	private File cameraFile;
	private String cameraFilePath;
	private String storageDir;
	private ImageAdapter imageAdapter;
	
	private BitmapFactory.Options decodeOptions;
	private Bitmap thumbBitmap;
	private Bitmap scaledBitmap;

	/**
	 * Width and height in pixels asked of the cropper.
	 */
	private int cropSize = 500;
	private boolean alreadyRegistered;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CirclePublishHandler(this);
	
	/**
	 * Starts uploading the local file at path to url. Without a network only a toast is shown.
	 */
	private void uploadImage(String url, String path) {
		if (NetworkUtil.isNetworkAvailable(this)) 
			new CirclePublishImageTask(this,this,path,url).execute(new Integer[]{0});
		else
			toaster.show("网络不好，图片没有上传成功");
	}
	
	/**
	 * The send handler passes a null url for a post without an image.
	 */
	void publish(String url, Activity activity, String msg) {
		if (NetworkUtil.isNetworkAvailable(this)) 
			new CirclePublishTask(this,this,msg,url,activity).execute(new Integer[]{0});
		else
			toaster.show("网络不好，图片没有上传成功");
	}
	
	/**
	 * The first pass reads only the dimensions. The sample size is then the larger of width/70 and
	 * height/70, so a 1400x700 image gives 20 and decodes to about 70x35. Images under 70 px give
	 * 0, which BitmapFactory treats as 1. Returns null if the bounds pass throws, and also
	 * whenever decodeFile returns null; the result is kept in thumbBitmap too.
	 */
	private Bitmap decodeThumbnail(String filePath) {
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeFile(filePath, decodeOptions);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		int xScaleRatio = decodeOptions.outWidth / 70;
		int yRatio = decodeOptions.outHeight / 70;
		int scaleRatio = xScaleRatio > yRatio ? xScaleRatio : yRatio;
		
		decodeOptions.inJustDecodeBounds = false;
		decodeOptions.inSampleSize = scaleRatio;
		
		thumbBitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
		return thumbBitmap;
	}
	
	/**
	 * Uses the same two-pass scheme against half the screen size. On a 1080x1920 screen, a
	 * 4320x3840 image gives max(4320/540, 3840/960) = 8.
	 */
	private Bitmap decodeScreenSized(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		
		int xScaleRatio = options.outWidth / (screenWidth/2);
		int yRatio = options.outHeight / (screenHeight/2);
		int scaleRatio = xScaleRatio > yRatio ? xScaleRatio : yRatio;
		
		options.inJustDecodeBounds = false;
		options.inSampleSize = scaleRatio;
		
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * The adapter is built over imagePaths, so the list must exist first; onCreate assigns a new
	 * list just before calling this.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.cancelButton);
		sendButton = (Button) findViewById(R.id.sendButton);
		contentEdit = (EditText) findViewById(R.id.circleContentEdit);
		imageGrid = (GridView) findViewById(R.id.circleImageGrid);
		imageGrid.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		
		if(imagePaths == null) {
			imagePaths = new ArrayList();
		} 
		
		// A transparent selector removes the default press highlight on grid cells.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		if(imageAdapter == null) {
			imageAdapter = new ImageAdapter(this,imagePaths);
		}
		imageGrid.setAdapter(imageAdapter);  
	}
	
	/**
	 * onActivityResult matches request code 30 only together with result code 50.
	 */
	final void openImagePicker() {
		Intent intent = new Intent();
		intent.setClass(this, ImgFileListActivity.class);
		this.startActivityForResult(intent, 30);
	}
	
	/**
	 * Uses external storage when it is mounted, else the system root directory, with a fixed file
	 * name. So every call yields the same path, and each new file written there overwrites the
	 * last.
	 */
	final File createCameraFile() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			storageDir = Environment.getExternalStorageDirectory()
					+ File.separator;
		} else {
			storageDir = Environment.getRootDirectory() + File.separator;
		}

		File file = new File(storageDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		cameraFilePath = storageDir + "123" + ".jpg";
		cameraFile = new File(cameraFilePath);
		return cameraFile;
	}
	
	/**
	 * Returns the result code and the name flag to the caller, then finishes. Cancel and back send
	 * 1 with 2; a successful submit sends 20 with 1.
	 */
	public void finishWithResult(int resultCode,String circleFlag) {
		Intent data = new Intent(this,MySelfCircle.class);
		data.putExtra("name",circleFlag);
		setResult(resultCode,  data);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.cancelButton:
			finishWithResult(1,"2");
			break;
		case R.id.sendButton:
			KeyboardUtil.hideKeyboard(this, this.contentEdit);
			contentText = contentEdit.getText().toString();
			
			// Only the first image is sent, and decoding it serves as a readability check. A file
			// that fails to decode falls back to a text-only post, or to a prompt when the text is
			// empty too.
			if(imagePaths.size() > 0) {
				scaledBitmap = decodeThumbnail((String) imagePaths.get(0));
				if(scaledBitmap != null) {
					String path = (String) imagePaths.get(0);
					String path1 = buildUploadUrl(path);
					uploadImage(path1, path);
				} else if(!TextUtils.isEmpty(contentText)) {
					publish(null,this,contentText);
				} else {
					toaster.show("应该来点内容的 ⊙o⊙");
				}
			} else {
				if(!TextUtils.isEmpty(contentText)) {
					publish(null,this,contentText);
				} else {
					toaster.show("应该来点内容的 ⊙o⊙");
				}
			}
			
			// Both fields can point at the same thumbnail. It is needed only for the check above,
			// so it is released right away.
			if(scaledBitmap != null) {
				scaledBitmap.recycle();
				scaledBitmap = null;
			}
			
			if(thumbBitmap != null) {
				thumbBitmap.recycle();
				thumbBitmap = null;
			}
			
			break;
		}
	}
	
	/**
	 * The dialog is built once and reused. Its two items are handled by PhotoPickerDialogListener,
	 * and it is never shown twice at once.
	 */
	public void showPickDialog() {
		if (pickDialog == null) {
			pickDialog = new AlertDialog.Builder(this)
					.setItems(new String[] { "相机", "相册" },
							new PhotoPickerDialogListener(this)).create();
		}
		if(!pickDialog.isShowing())
			pickDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The picker's reply replaces the whole selection with the returned files list. Its result
		// code 50 is not RESULT_OK, so the check below then returns.
		if(requestCode==30 && resultCode==50 && data!=null){
			Bundle bs = data.getExtras();
			if(bs!=null && bs.getStringArrayList("files")!=null) {
				imagePaths.clear();
				Iterator it = bs.getStringArrayList("files").iterator();
				while(it.hasNext()) {
					String ifp= (String) it.next();
					imagePaths.add(ifp);
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
		
		// A cancelled camera or crop screen leaves nothing to add.
		if(resultCode != RESULT_OK)
			return;
		switch(requestCode) {
		// Passes the fixed camera file to the cropper.
		case 1:
			try {
				File tempFile = createCameraFile();
				Uri path = Uri.fromFile(tempFile);
				cropImage(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Runs when the cropper replies. If the reply carries extras and the file at
		// cameraFilePath decodes at screen size, the camera file becomes the only selected image.
		case 2:
			try {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = decodeScreenSized(cameraFilePath);
						if (bitmap != null) {
							imagePaths.clear();
							imagePaths.add(cameraFile.getAbsolutePath());
							imageAdapter.notifyDataSetChanged();
						}
					}
				} else {
					Bitmap bitmap = decodeScreenSized(pickedPath);
					if (bitmap != null) {
						imagePaths.clear();
						imagePaths.add(cameraFile.getAbsolutePath());
						imageAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Asks the system crop activity for a 500x500 crop. The crop is written back over the same URI
	 * and also returned in the reply, which arrives as request code 2.
	 */
	public void cropImage(Uri path) {	
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(path, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	
	public String buildUploadUrl(String path) {
		// Only fileName changes between calls, encoded for the query; every other query parameter
		// is fixed.
		String uploadUrl = "http://203.0.113.10:81/files/upLoadImage?channelNo=&rstKey=&upLoadKey=&fileName="+Uri.encode(path)+"&fileSize=1983575&isReSuffix=1&width=100&height=&mode=W";
		return uploadUrl;
	}
	
	/**
	 * 1 clears the form and closes with result 20, and -1 only shows a failure toast. Any other
	 * value does nothing.
	 */
	protected void onSubmitResult() {

		if(submitResult == 1) {
			toaster.show("提交成功");
			contentEdit.setText("");
			imagePaths.clear();
			imageAdapter.notifyDataSetChanged();
			finishWithResult(20,"1");
		}
		
		if(submitResult == -1) {
			toaster.show("提交失败");
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		int height = screenHeight/4;
		contentEdit.setHeight(height);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Only a tap at the position equal to the path count, one past the last image, opens the
	 * picker dialog; taps on images do nothing.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (imagePaths.size() == position) {
			showPickDialog();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key closes the screen, with the cancel result;
		// repeats go to the default handler.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			finishWithResult(1,"2");
			
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		submitResult = 0;
		imageAdapter = null;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_circle_publish);
		activityStack.add(this);
		
		// The activity was added just above, so this scan always finds it and the second add is
		// skipped.
		Iterator it = activityStack.iterator();
		while(it.hasNext()) {
			Object activity = it.next();
			if(activity == this)
				alreadyRegistered = true;
		}
		if(!alreadyRegistered)
			activityStack.add(this);
		
		// A new list replaces any earlier one before initViews builds the adapter over it.
		imagePaths = new ArrayList();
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
