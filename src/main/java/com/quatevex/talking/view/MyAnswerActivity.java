/*
 * Shows a paged list of answers under the title "我的回答", ten per page. loadAnswers starts
 * MyAnswerLoadTask. mergePendingAnswers moves pendingAnswers into answerList, and updateList then
 * binds answerList or shows the empty text. Tapping an answer opens HomeActivityListViewDetails
 * with source 3, the DetailInfo, and the row's tag text as grade.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mylistview.IXListViewListener;
import com.mylistview.XListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.TopicAdapter;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.util.NetworkUtil;
import com.umeng.a.g;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener, IXListViewListener {
	
	/*
	 * UI views
	 */
	
	/** 返回按钮*/
	private ImageView backIcon;
	
	/** 标题按钮*/
	private TextView titleView;
	
	/** 当前没有回答时提示用户的文字*/
	private TextView emptyView;

	/*
	 * Non-view instance fields
	 */
	
	/** 异步操作获取的答案列表，用于存储用户的回答*/
	private List answerList;
	
	/** 被点击的回答*/
	private DetailInfo selectedAnswer;
	
	/** 页数，从1开始*/
	private int pageNumber;
	
	/** 每一页中的Adapter*/
	TopicAdapter adapter;
	
	/** 本次获取的答案的个数*/
	int fetchedCount;
	
	/** 等待添加的答案列表*/
	List pendingAnswers;
	
	/*
	 * Handler and subclasses
	 */
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MyAnswerHandler(this);
	
	/*
	 * Private methods
	 */
	/**
	 * 
	 * 方法:loadAnswers
	 * 功能描述：通过子线程访问服务器并更新数据
	 * @param pageNumber
	 */
	private void loadAnswers(int pageNumber) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			MyAnswerLoadTask loadTask = new MyAnswerLoadTask(this, this, pageNumber);
			loadTask.execute(new Integer[] { 0 });
		} else {
			ToastUtil.show(getResources().getString(R.string.network_time_out));
		}

	}

	private void bindViews() {
		// When "pageIdentification" is 2 the empty text reads "您还没有回答过"; any other value keeps the
		// text from the layout.
		int value = getIntent().getIntExtra("pageIdentification", 0);
		backIcon = (ImageView) findViewById(R.id.my_answer_back);
		titleView = (TextView) findViewById(R.id.top_title);
		emptyView = (TextView) findViewById(R.id.nothing);
		listView = (XListView) findViewById(R.id.my_answer_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		
		backIcon.setOnClickListener(this);
		if (value == 2)
			emptyView.setText("您还没有回答过");
		// pageNumber was set to 1 in onCreate before this call, so the first request is for page
		// 1.
		loadNextPage();
	}
	
	/**
	 * For example, page 1 is requested first and pageNumber becomes 2 for the next onLoadMore. The
	 * page advances even when loadAnswers is offline and starts nothing.
	 */
	private void loadNextPage() {
		loadAnswers(pageNumber);
		pageNumber++;
	}
	
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Sets the list's refresh-time label to "刚刚" after each load-more gesture.
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * The adapter is created once around answerList itself, so later merges show through the same
	 * list. An empty answerList shows emptyView instead and binds nothing.
	 */
	public void updateList() {
		if (answerList.size() != 0) {
			if (adapter == null) {
				adapter = new TopicAdapter(this,answerList);
			}
			emptyView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			listView.setXListViewListener(this);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * pendingAnswers must be non-null when this is called. It is set to null afterwards, so it has
	 * to be assigned again before the next merge. Each element is cast to DetailInfo.
	 */
	public void mergePendingAnswers() {
		if (pendingAnswers.size() != 0) {
			for (Object t : pendingAnswers) {
				answerList.add((DetailInfo) t);
			}
		}
		pendingAnswers = null;
	}

	@Override
	public void onRefresh() {
	}

	
	@Override
	public void onLoadMore() {
		// A page with fewer than ten answers counts as the last one. For example, 4 results give
		// the "no more" toast, while 10 request the next page.
		if (fetchedCount<10) {
			ToastUtil.show(getResources().getString(R.string.no_more));
			finishRefresh();
		} else {
			loadNextPage();
			finishRefresh();
		}
	}
	
	/*
	 * Activity lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer);
		pageNumber=1;
		activityStack.add(this);
		if (answerList != null) {
			answerList.clear();
			answerList = null;
		}
		// Created before bindViews, because the first page load ends up appending to this list.
		answerList = new ArrayList();

		bindViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		titleView.setText("我的回答");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Only the back icon registers this listener, so any click here closes the page.
		finish();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// One row comes before the first answer, so position 1 maps to answerList index 0.
		selectedAnswer = (DetailInfo) answerList.get(position - 1);
		TextView tv=(TextView) view.findViewById(R.id.tp_tags);
		String grade=tv.getText().toString();
		Intent intent = new Intent(this, HomeActivityListViewDetails.class);
		intent.putExtra("bean", selectedAnswer);
		intent.putExtra("grade", grade);
		// Source 3 makes the details page read "bean" as a DetailInfo and take its question ID
		// from getSortOrder.
		intent.putExtra("source", 3);
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// 在onPause方法中调用。
		g.b(getClass().getSimpleName());
		// 在onPause方法中调用。
		g.a(this);// 统计时长
	}
	
	@Override
	public void onResume() {
		super.onResume();
		g.a(getClass().getSimpleName());
		g.b(this);
		
	}
	

}
