/*
 * Lists the user's own questions and drives two follow-up flows through its handler. loadNextPage
 * checks the network itself, starts MyAskingLoadTask and advances pageNumber. A loaded page lands
 * in askingList, which bindItems moves into records before refreshList shows them. A tap copies
 * the question's fields into content, path, courseType and time, fetches its answers on a plain
 * thread and then sends message 1. A long press opens a confirm dialog whose OK button gets a
 * MyAskingItemClickListener for that position, and a delete result returns as message 2.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.quatevex.talking.adapter.ResolvedListAdapter;
import com.quatevex.talking.api.QuestionManageApi;
import com.quatevex.talking.api.QuestionPageApi;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's questions, page by page (opened from the profile with pageIdentification 1).
 * Tapping one loads its answers and opens MyAskingDetailsActivity; a long press asks to delete it.
 */
public class MyAskingActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IXListViewListener {
	QuestionPageApi api = new QuestionPageApi();
	QuestionManageApi detailApi = new QuestionManageApi();
	List askingList;
	List records = new ArrayList();
	/**
	 * Number of rows in the last loaded page; a value below 10 ends paging.
	 */
	int count;
	ResolvedListAdapter adapter;
	@SuppressLint("HandlerLeak")
	Handler handler = new MyAskingHandler(this);
	Dialog dialog;
	/**
	 * Index into records of the row that showDeleteResult removes after a successful delete.
	 */
	int selectedIndex;
	String deleteResult;
	String content, path, courseType, time;
	List list;
	private TextView emptyView;
	private int pageNumber = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_asking);
		activityStack.add(this);
		findViewById(R.id.my_asking_back).setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.my_asking_tv);
		listView = (XListView) findViewById(R.id.my_asking_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		loadNextPage();
	}

	private void loadNextPage() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Uses execute, not executeIfNetwork, because the network was checked just above.
			new MyAskingLoadTask(this, this, pageNumber).execute(new Integer[] { 0 });
			pageNumber++;
		} else {
			ToastUtil.show(getResources().getString(R.string.network_time_out));
		}
	}

	/** Moves the page just loaded into the shown records. */
	void bindItems() {
		records.addAll(askingList);
		// Cleared so the same page cannot be added twice.
		askingList = null;
	}

	/** Message 0: shows the records, or the empty text when there are none. */
	void refreshList() {
		if (records.size() != 0) {
			if (adapter == null) {
				adapter = new ResolvedListAdapter(this, records);
			}
			emptyView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			listView.setXListViewListener(this);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/** Deletes question qid; the result comes back as message 2. */
	void deleteQuestion(int qid) {
		new MyAskingFetchTask(this, this, qid).executeIfNetwork(new Integer[] { 0 });
	}

	/** Message 2: tells the delete result and drops the row when it worked. */
	void showDeleteResult() {
		toaster.show(deleteResult);
		// Only this exact server text counts as success; any other text is just shown.
		if ("删除成功".equals(deleteResult)) {
			records.remove(selectedIndex);
			adapter.notifyDataSetChanged();
			if (records.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (count < 10) {
			ToastUtil.show(getResources().getString(R.string.no_more));
		} else {
			loadNextPage();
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
		// Position minus one indexes records, allowing for the list's header row.
		final RecordInfo record = (RecordInfo) records.get(position - 1);
		content = record.getTitle();
		path = record.getSubtitle();
		courseType = record.getImageUrl();
		time = record.getRemark();
		new Thread() {
			@Override
			public void run() {
				// Runs off the UI thread; a null result becomes an empty list, so message 1 always
				// finds a list.
				list = detailApi.getAnswerPageList(record.getRank(), 0, 1, 1000);
				if (list == null) {
					list = new ArrayList();
				}
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setContentView(R.layout.dialog_out);
		((TextView) dialog.findViewById(R.id.dialog_text)).setText("确定删除?");
		dialog.findViewById(R.id.out_ok).setOnClickListener(new MyAskingItemClickListener(this, position));
		dialog.findViewById(R.id.out_no).setOnClickListener(new MyAskingDismissListener(this));
		dialog.show();
		// Returning true consumes the long press, so no item click follows.
		return true;
	}

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}
}
