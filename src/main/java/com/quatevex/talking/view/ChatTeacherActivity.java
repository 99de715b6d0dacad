/*
 * Shows my chat partners with XListView paging. load starts LoadChatMessagesTask for the current
 * page and advances pageIndex, while addItems and setupAdapter take in and show the rows.
 * onLoadMore fetches again until a page comes back with fewer than 10 rows. Tapping a row opens
 * TeacherVoiceActivity for that person.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.mylistview.IXListViewListener;
import com.mylistview.XListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.CourseAdapter;
import com.quatevex.talking.api.ForUserQuickAnswerApi;
import com.quatevex.talking.model.NoteInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * My chats: one row per person I exchanged messages with, 10 a page; a row opens that chat.
 */
public class ChatTeacherActivity extends BaseActivity implements IXListViewListener, AdapterView.OnItemClickListener {
	/** How getForUserPage looks the rows up: 2, the rows sent to me. */
	static int queryType = 2;
	ForUserQuickAnswerApi chatApi = new ForUserQuickAnswerApi();
	int loadedCount;
	Intent broadcastIntent = new Intent();
	Handler handler = new ChatTeacherHandler(this);
	CourseAdapter adapter;
	List items = new ArrayList();
	private int pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_teacher_activity);
		activityStack.add(this);
		listView = (XListView) findViewById(R.id.chat_teacher_list);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		load();
	}

	private void load() {
		new LoadChatMessagesTask(this, this, pageIndex).executeIfNetwork(new Integer[]{0});
		// Advanced right after the request, so pageIndex always names the next page to fetch.
		pageIndex++;
	}

	void addItems(List list) {
		items.addAll(list);
	}

	void setupAdapter() {
		if (adapter == null) {
			adapter = new CourseAdapter(this, items);
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		if (loadedCount < 10) {
			toaster.show("没有更多了");
			// Paging is switched off for good once a short page arrives.
			listView.setPullLoadEnable(false);
		} else {
			load();
		}
		listView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the header count maps the list position to an index in items.
		NoteInfo note = (NoteInfo) items.get(position - listView.getHeaderViewsCount());
		Intent intent = new Intent(this, TeacherVoiceActivity.class);
		// The chat screen's userId, teacherPath and teacherName come from NoteInfo's priority,
		// title and author fields.
		intent.putExtra("userId", note.getPriority());
		intent.putExtra("teacherPath", note.getTitle());
		intent.putExtra("teacherName", note.getAuthor());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page and session tracking end here and start again in onResume.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
}
