/*
 * Lists the device's image folders and lets the user pick one. onCreate asks ImageLoader for the
 * folders, builds one map per folder holding its count text, first image path and name, and hands
 * the maps to ImageFileAdapter. Tapping a row sends that folder's FileTraversal to ImgsActivity
 * with request code 30. That result is forwarded to this activity's caller with result code 50,
 * and the activity finishes. Pause and resume report page timing to MobclickAgent.
 */
package com.zenvevan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quatevex.talking.R;
import com.quatevex.talking.view.CirclePublish;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener
{
	ImageFileAdapter adapter;

	ImageLoader fileLoader;
	ListView listView;
	/**
	 * FileTraversal objects in the same order as the adapter rows, so a row position indexes
	 * straight into this list.
	 */
	List folders;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result for request 30 closes this screen, whatever its result code and even when
		// there is no data. Extras are passed on only when data is present.
		if(requestCode == 30){
			if(data == null)
			{
				setResult(50, new Intent(ImgFileListActivity.this,CirclePublish.class));
			}else{
				Bundle extras = data.getExtras();
				Intent it=new Intent(ImgFileListActivity.this,CirclePublish.class);
				it.putExtras(extras);
				setResult(50, it);
			}
			finish();
		}
		
	}


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_files);
		
		listView = (ListView) findViewById(R.id.files_list);
		fileLoader = new ImageLoader(this);
		folders = fileLoader.listImageFolders();

		List dataList = new ArrayList();

		if (folders != null)
		{
			Bitmap[] thumbnails = new Bitmap[folders.size()];

			for (int i = 0; i < folders.size(); i++)
			{ 
				HashMap map = new HashMap();
				
				// The count text is the file count followed by a unit suffix; for example, a
				// folder of 12 files gives "12 张".
				map.put("filecount", ((FileTraversal) folders.get(i)).files.size() + " 张");
				
				// Only the first file's path serves as the folder thumbnail.
				String thumbPath = ((FileTraversal) folders.get(i)).files.get(0) == null ? null
						: (String) ((FileTraversal) folders.get(i)).files.get(0);
				map.put("imgpath", thumbPath);
				map.put("filename", ((FileTraversal) folders.get(i)).fileName);
				dataList.add(map);
			}
		}

		adapter = new ImageFileAdapter(this, dataList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView av, View view, int position, long id)
	{
		Intent intent = new Intent(this, ImgsActivity.class);
		Bundle di = new Bundle();
		// The cast requires FileTraversal to be Parcelable, and ImgsActivity reads it back under
		// the same "data" key.
		di.putParcelable("data", (Parcelable) folders.get(position));
		
		intent.putExtras(di);
		startActivityForResult(intent,30);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back event (not a key repeat) finishes the activity and returns false; every
		// other key falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
