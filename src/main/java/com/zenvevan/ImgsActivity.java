/*
 * Shows the images of one folder in a grid and tracks which of them are chosen; the folder arrives
 * as a parcelled FileTraversal under the "data" key. ItemCheckHandler updates selectedCount,
 * selectedPosition, selectedFiles and selectedViews. createImageView builds a preview whose click
 * clears the choice. sendfiles returns the chosen paths under "files" with result code 40, and
 * tobreak closes without setting a result.
 */
package com.zenvevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.quatevex.talking.MyApplication;
import com.quatevex.talking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ImgsActivity extends Activity {
	GridView gridView;
	ImageGridAdapter adapter;
	ImageLoader imageLoader;
	/**
	 * Preview image views keyed by grid position.
	 */
	HashMap selectedViews;
	ArrayList selectedFiles;
	ImageLoadListener imageCallback = new ImgsImageCallback(this);
	ItemCheckListener checkListener = new ItemCheckHandler(this);
	Bundle extras;
	FileTraversal traversal;

	/**
	 * Position of the single chosen image, or -1 before any choice is made.
	 */
	int selectedPosition = -1;
	int selectedCount;

	@SuppressLint("NewApi")
	public ImageView createImageView(String file_path, int position, CheckBox checkBox)
	{
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.chose_bac_image);
		// imageLoader is assigned at the end of onCreate, so this method must not run before
		// onCreate finishes.
		imageLoader.loadImage(imageView, imageCallback, file_path);
		imageView.setOnClickListener(new ImageClickListener(this, file_path,
				checkBox));
		return imageView;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgs);
		MyApplication.currentActivity = this;
		selectedCount = 0;

		gridView = (GridView) findViewById(R.id.gridView1);
		extras = getIntent().getExtras();
		// The extras must hold a FileTraversal under "data"; if the bundle or the key is missing,
		// a null is dereferenced here or on the next line.
		traversal = (FileTraversal) extras.getParcelable("data");

		adapter = new ImageGridAdapter(this, traversal.files, checkListener);
		gridView.setAdapter(adapter);

		selectedViews = new HashMap();
		selectedFiles = new ArrayList();
		imageLoader = new ImageLoader(this);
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
	public void sendfiles(View v)
	{
		Intent intent = new Intent(this,ImgFileListActivity.class);
		Bundle di = new Bundle();
		di.putStringArrayList("files", selectedFiles);
		intent.putExtras(di);
		// ImgFileListActivity forwards these extras without checking this result code.
		this.setResult(40, intent);
		this.finish();
	}
	public void tobreak(View v){
		this.finish();
	}
}
