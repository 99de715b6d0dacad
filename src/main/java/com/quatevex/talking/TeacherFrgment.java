/*
 * Shows the teacher list, seeded from the TeacherInfoDao cache and then grown page by page from
 * page 1. labelIds and pageNumber are static, so every instance shares them, including the one
 * MainActivity makes anew in each onCreate. A label broadcast resets the list and the page.
 * Scrolling until idle onto the last row loads pageNumber again unless lastPage is set.
 * mergePending adds pendingTeachers to the list and starts TeacherRefreshThread, and
 * showTeacherList redraws the list.
 */
package com.quatevex.talking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quatevex.talking.adapter.StarRatingAdapter;
import com.quatevex.talking.database.dao.TeacherInfoDao;
import com.quatevex.talking.model.TeacherInfo;
import com.quatevex.talking.view.TeacherDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher tab: teachers a page of 10 at a time (TeacherListLoader), filtered by the labels
 * that LabelSelectDialog broadcasts as "eacher_tfrgment", and kept in the local cache for the
 * next start.
 */
public class TeacherFrgment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so a filter chosen earlier is still set for an instance made later.
	 */
	static String[] labelIds;
	public static int pageNumber = 1;
	public List teachers = new ArrayList();
	List pendingTeachers;
	int totalCount;
	MainActivity mainActivity;
	BaseAdapter teacherAdapter;
	Handler uiHandler;
	TeacherInfoDao teacherDao;
	private ListView listView;
	private boolean lastPage;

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
			// Uses the home tab's mapping, so both tabs turn label names into ids from
			// BaseActivity.gradeJsonArray the same way.
			labelIds = HomeFragmentListView.labelFilter(msg);
			teachers.clear();
			pageNumber = 1;
			loadPage();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainActivity = (MainActivity) getActivity();
		teacherDao = new TeacherInfoDao(mainActivity);
		uiHandler = new TeacherHandler(this);
		View view = inflater.inflate(R.layout.teacher, container, false);
		listView = (ListView) view.findViewById(R.id.teacher_listview);
		teacherAdapter = new StarRatingAdapter(mainActivity, teachers);
		listView.setAdapter(teacherAdapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		IntentFilter filter = new IntentFilter("eacher_tfrgment");
		filter.addAction("bottom_textview_gone");
		mainActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		if (teachers.isEmpty()) {
			// Cached rows show at once; page 1 is then requested as well.
			teachers.addAll(teacherDao.loadAll());
			pageNumber = 1;
			loadPage();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		mainActivity.unregisterReceiver(receiver);
		super.onDestroyView();
	}

	void loadPage() {
		new TeacherListLoader(this, getActivity(), pageNumber).executeIfNetwork(new Integer[]{0});
	}

	void mergePending() {
		teachers.addAll(pendingTeachers);
		// Started after the add, so the thread's saveTeachers sees the merged rows.
		new TeacherRefreshThread(this).start();
	}

	void incrementPage() {
		pageNumber++;
	}

	/** Writes the teachers shown now to the cache that TeacherListLoader emptied; runs on TeacherRefreshThread. */
	void saveTeachers() {
		// Iterates a copy so that changes made to teachers on the UI thread during the writes do
		// not break the loop.
		for (Object o : new ArrayList(teachers)) {
			TeacherInfo t = (TeacherInfo) o;
			teacherDao.insert(t.getRealName(), t.getCourseClass(), t.getTQualifications(), t.getLogoPath(), t.getSchoolName(), t.getUserId(), t.getPLevel());
		}
	}

	void showTeacherList() {
		teacherAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes teachers directly, since no header rows are added to the list.
		TeacherInfo t = (TeacherInfo) teachers.get(position);
		Intent intent = new Intent(mainActivity, TeacherDetailsActivity.class);
		intent.putExtra("plevel", t.getPLevel());
		intent.putExtra("realName", t.getRealName());
		intent.putExtra("logoPath", t.getLogoPath());
		intent.putExtra("courseClass", t.getCourseClass());
		intent.putExtra("userId", t.getUserId());
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// As on the home tab, the page requested is the current pageNumber; incrementPage is what
		// advances it.
		if (scrollState == SCROLL_STATE_IDLE && !lastPage && view.getLastVisiblePosition() == teachers.size() - 1) {
			loadPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
