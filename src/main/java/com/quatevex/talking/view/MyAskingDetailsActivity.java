/*
 * Shows one of my questions from its extras, then its answers. Text and time are set at once,
 * while the grade tags and picture are shown only when their extras are non-empty. The answer
 * array is copied into detailItems before message 0 tells the handler to show the list.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.ChatAdapter;
import com.quatevex.talking.tools.ArrayUtil;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One of my questions (extras content, path, courseType, time) with its answers (extra list, from
 * MyAskingActivity). No answers shows the empty text.
 */
public class MyAskingDetailsActivity extends BaseActivity implements View.OnClickListener {
	List detailItems;
	ChatAdapter adapter;
	ListView listView;
	View emptyView;
	@SuppressLint("HandlerLeak")
	Handler handler = new MyAskingDetailsHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_asking_details);
		activityStack.add(this);
		findViewById(R.id.my_asking_details_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.my_asking_details_list);
		emptyView = findViewById(R.id.my_asking_details_tv);
		((TextView) findViewById(R.id.my_asking_details_content)).setText(getIntent().getStringExtra("content"));
		((TextView) findViewById(R.id.my_asking_details_time)).setText(DateFormatter.format(getIntent().getStringExtra("time")));
		String courseType = getIntent().getStringExtra("courseType");
		if (!TextUtils.isEmpty(courseType)) {
			String tags = "";
			// courseType holds comma-separated ids that lookupNames resolves against
			// gradeJsonArray. Each name is followed by two spaces, so ids 3,12 give the name of 3,
			// two spaces, the name of 12, two spaces.
			for (String name : ArrayUtil.lookupNames(courseType.split(","), gradeJsonArray)) {
				tags += name + "  ";
			}
			((TextView) findViewById(R.id.my_asking_details_grade)).setText(tags);
		}
		String path = getIntent().getStringExtra("path");
		if (!TextUtils.isEmpty(path)) {
			ImageView picture = (ImageView) findViewById(R.id.my_asking_details_src);
			picture.setVisibility(View.VISIBLE);
			smallImageLoader.display(picture, UrlUtils.buildImageUrl(path));
		}
		Object[] items = (Object[]) getIntent().getSerializableExtra("list");
		if (items != null && items.length > 0) {
			// Copied into a modifiable list; with no answers detailItems stays null.
			detailItems = new ArrayList(Arrays.asList(items));
		}
		// Sent last, after detailItems is settled, even when it is null.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}
}
