/*
 * Shows the home question list and grows it page by page, with dataList and pageNumber as the
 * paging state. A label broadcast replaces labelIds, empties the list and loads again from page 1.
 * Scrolling until idle onto the last row loads pageNumber again unless lastPage is set. lastPage
 * follows the "bottom_textview_gone" broadcasts that arrive while the tab is resumed. appendItems
 * and nextPage add rows and advance the page, and any message to uiHandler redraws the list.
 */
package com.quatevex.talking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.adapter.QuestionAdapter;
import com.quatevex.talking.api.QuestionListApi;
import com.quatevex.talking.view.HomeActivityListViewDetails;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the question list, a page of 10 at a time (ChatListLoader), filtered by the labels
 * that LabelSelectDialog broadcasts as "home_fragment_listview".
 */
public class HomeFragmentListView extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	MainActivity parentActivity;
	int itemCount;
	public List dataList = new ArrayList();
	public int pageNumber = 1;
	final QuestionListApi dataSource = new QuestionListApi();
	/** The label filter: top, second and third level LabelIds, "0" for none; null for all. */
	String[] labelIds;
	BaseAdapter adapter;
	private ListView listView;
	private TextView hintView;
	private boolean lastPage;

	final Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message redraws: the empty-list hint shows only while dataList has no rows, then
			// the adapter is told the data changed.
			hintView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	};

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = intent.getStringExtra("msg");
			if ("bottom_textview_gone".equals(intent.getAction())) {
				// Other screens' list loaders send it too; only this tab's own loads, while shown, count.
				if (isResumed()) {
					lastPage = "bottom_textview_gone".equals(msg);
				}
				return;
			}
			// Clearing and going back to page 1 before loading makes the first reply under the new
			// filter fill an empty list instead of landing after the old rows.
			labelIds = labelFilter(msg);
			dataList.clear();
			pageNumber = 1;
			loadPage();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentActivity = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.home, container, false);
		listView = (ListView) view.findViewById(R.id.home_listview);
		hintView = (TextView) view.findViewById(R.id.home_fragmen_hint);
		adapter = new QuestionAdapter(parentActivity, dataList, "");
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		IntentFilter filter = new IntentFilter("home_fragment_listview");
		filter.addAction("bottom_textview_gone");
		parentActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		// The fragment object outlives its view when MainActivity swaps tabs, so a list already
		// filled is kept and not fetched again when the view is rebuilt.
		if (dataList.isEmpty()) {
			pageNumber = 1;
			loadPage();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; each rebuilt view registers again.
		parentActivity.unregisterReceiver(receiver);
		super.onDestroyView();
	}

	void loadPage() {
		new ChatListLoader(this, getActivity(), pageNumber).executeIfNetwork(new Integer[]{0});
	}

	void appendItems(List items, int page) {
		dataList.addAll(items);
	}

	void nextPage() {
		pageNumber++;
	}

	/** Maps "second-third" label names to their ids with their top label; "" or "全部" means all. */
	public static String[] labelFilter(String msg) {
		// The -1 limit keeps empty trailing parts, so "A-" gives ["A", ""]. A null msg is treated
		// as "" and yields null unless some label has an empty LabelName.
		String[] names = (msg == null ? "" : msg).split("-", -1);
		String[] ids = {"0", "0", "0"};
		try {
			for (int i = 0; i < BaseActivity.gradeJsonArray.length(); i++) {
				JSONObject label = BaseActivity.gradeJsonArray.getJSONObject(i);
				// Worked case, msg "A-B" with entries {LabelId 5, PlabelId 0, "G"}, {12, 5, "A"},
				// {30, 12, "B"}: "A" has a nonzero parent, so ids become 5 and 12, and i = -1
				// restarts the scan so entries before it are checked too. "B", whose parent is 12,
				// then sets ids[2] to 30, giving {"5","12","30"}. Entries with PlabelId 0 never
				// match the first name.
				if (ids[1].equals("0") && label.getString("LabelName").equals(names[0]) && label.getInt("PlabelId") != 0) {
					ids[0] = String.valueOf(label.getInt("PlabelId"));
					ids[1] = String.valueOf(label.getInt("LabelId"));
					i = -1;
				} else if (!ids[1].equals("0") && names.length > 1 && label.getString("LabelName").equals(names[1])
						&& String.valueOf(label.getInt("PlabelId")).equals(ids[1])) {
					ids[2] = String.valueOf(label.getInt("LabelId"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the first name matched nothing, or a lookup threw before it did, the result is null;
		// a missing second match leaves ids[2] as "0".
		return ids[1].equals("0") ? null : ids;
	}

	/** Opens the question with its answers; "grade" is the row's grade and subject text. */
	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Intent intent = new Intent(parentActivity, HomeActivityListViewDetails.class);
		intent.putExtra("bean", (java.io.Serializable) dataList.get(position));
		intent.putExtra("grade", ((TextView) row.findViewById(R.id.q_content)).getText().toString());
		intent.putExtra("source", 1);
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads when scrolling stops with the last data row in view. The page requested is the
		// current pageNumber, not one past it.
		if (scrollState == SCROLL_STATE_IDLE && !lastPage && view.getLastVisiblePosition() == dataList.size() - 1) {
			loadPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
