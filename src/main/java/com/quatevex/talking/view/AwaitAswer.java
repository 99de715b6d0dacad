/*
 * Lists, page by page, the questions waiting for this teacher's answer. onCreate starts
 * LoadAnswersTask for page 1. Loaded rows enter through addItems and are shown by setupAdapter,
 * which attaches the adapter and the load-more listener only when there are items. Pulling up
 * loads the next page until a page returns fewer than 10 rows.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mylistview.IXListViewListener;
import com.mylistview.XListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.TopicAdapter;
import com.quatevex.talking.api.QuestionListApi;
import com.quatevex.talking.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's questions still awaiting an answer: those asked of this teacher with no answer yet.
 * Tapping one opens HomeActivityListViewDetails (source 3) to answer it.
 */
public class AwaitAswer extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, IXListViewListener {
	QuestionListApi questionApi = new QuestionListApi();
	int loadedCount;
	Intent broadcastIntent = new Intent();
	@SuppressLint("HandlerLeak")
	Handler handler = new AwaitAnswerHandler(this);
	TopicAdapter adapter;
	private List items = new ArrayList();
	private TextView emptyView;
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.await_aswer_layout);
		activityStack.add(this);
		findViewById(R.id.await_aswer_back).setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.await_aswer_hint);
		listView = (XListView) findViewById(R.id.await_aswer_list);
		listView.setPullLoadEnable(true);
		// Pull-to-refresh is off, which is why onRefresh does nothing.
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		new LoadAnswersTask(this, this, page).executeIfNetwork(new Integer[] { 0 });
	}

	void addItems(List list) {
		items.addAll(list);
	}

	/** Message 0 (page 1): shows the questions, or the empty text when there are none. */
	void setupAdapter() {
		if (items.size() != 0) {
			if (adapter == null) {
				adapter = new TopicAdapter(this, items);
			}
			emptyView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			// The load-more listener is set only here, so an empty first page leaves paging
			// unwired.
			listView.setXListViewListener(this);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// A loadedCount below 10 means the last page was short, so there is nothing more to load;
		// otherwise page is raised before the next load, for example to 2 after the first page.
		if (loadedCount < 10) {
			ToastUtil.show(getResources().getString(R.string.no_more));
		} else {
			new LoadAnswersTask(this, this, ++page).executeIfNetwork(new Integer[] { 0 });
		}
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, HomeActivityListViewDetails.class);
		// Position is shifted by one to index items, allowing for the list's header row.
		intent.putExtra("bean", (DetailInfo) items.get(position - 1));
		// The grade extra is the tag text shown in the tapped row.
		intent.putExtra("grade", ((TextView) view.findViewById(R.id.tp_tags)).getText().toString());
		intent.putExtra("source", 3);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}
}
