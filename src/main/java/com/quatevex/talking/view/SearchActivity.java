/*
 * Runs a keyword search over courses or teachers, chosen by the "search" intent extra, shows paged
 * results in an XListView and keeps a per-type history of successful keywords in
 * SharedPreferences. startSearch validates the input and resets the lists and page. loadNextPage
 * then sends the current page to searchCourses or searchTeachers, which start network tasks. The
 * append methods copy a page from courseResults or teacherResults into the display list, and the
 * show methods then bind that list and save the keyword. Until results are shown, tapping a
 * history row refills the input and a long press deletes that entry.
 */
package com.quatevex.talking.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mylistview.IXListViewListener;
import com.mylistview.XListView;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.adapter.QuestionAdapter;
import com.quatevex.talking.adapter.StarRatingAdapter;
import com.quatevex.talking.adapter.TextListAdapter;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.TeacherInfo;
import com.quatevex.talking.util.NetworkUtil;
import com.quatevex.talking.tools.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements OnClickListener,
		OnKeyListener, OnItemClickListener, OnItemLongClickListener, IXListViewListener {
	/**
	 * Page buffers, together with courseResults below: the append methods copy every element of
	 * these into teacherList or courseItems, casting each to TeacherInfo or HomeInfo.
	 */
	List teacherResults;
	List courseResults;
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);
	/**
	 * Counts for the latest page. A zero makes the matching append method skip its copy, and a
	 * count below 10 makes onLoadMore treat the page as the last one.
	 */
	int resultCount;
	int teacherResultCount;
	Button searchButton;
	ListView historyListView;
	private String keyword;
	private SharedPreferences homeListPrefs, teacherListPrefs;
	private Editor homeListEditor, teacherListEditor;
	private EditText searchInput;
	private TextView emptyView;
	QuestionAdapter courseAdapter;
	StarRatingAdapter teacherAdapter;
	private int pageIndex;
	private List courseItems;
	private List teacherList;
	/**
	 * Key-event counter that starts at 1 in onCreate; onKey handles Enter only when it is even.
	 */
	private int keyCounter;
	/**
	 * A value of 1 selects course search and the homeList history, and 2 selects teacher search
	 * and the treacherList history. It is read from the "search" extra, which defaults to 0 and
	 * then matches no branch.
	 */
	private int searchType;
	private TextListAdapter historyAdapter;
	int pendingSearchCount;
	private String[] splitParts;
	protected boolean isSearching = false;
	static String[] searchFilter = { "0", "0", "0" };
	protected boolean isEnabled = true;
	/**
	 * Only ever set to true, by a show method once a non-empty list is bound. From then on
	 * onItemClick treats clicks as result clicks instead of history picks.
	 */
	private boolean showingResults;

	/**
	 * Opens the history store for the search type and keeps its prefs and editor in fields that
	 * later writes and removals use. Any value other than 1 or 2 leaves them unset. The commit
	 * writes no changes.
	 */
	private void initHistoryPrefs(int which) {
		switch (which) {
		case 1:
			homeListPrefs = getSharedPreferences("homeList", Context.MODE_PRIVATE);
			homeListEditor = homeListPrefs.edit();
			homeListEditor.commit();
			showHistory(homeListPrefs);
			break;
		case 2:
			teacherListPrefs = getSharedPreferences("treacherList", Context.MODE_PRIVATE);
			teacherListEditor = teacherListPrefs.edit();
			teacherListEditor.commit();
			showHistory(teacherListPrefs);
			break;
		}
	}

	private void openCourseDetails(int position, View view) {// 打开对应的课程详情
		// position indexes courseItems directly, and the row's q_content text is passed along as
		// the grade extra.
		HomeInfo bean = (HomeInfo) courseItems.get(position);
		String gradeWithDate = ((TextView) view.findViewById(R.id.q_content))
				.getText().toString();
		Intent intent = new Intent(this, HomeActivityListViewDetails.class);
		intent.putExtra("bean", bean);
		intent.putExtra("grade", gradeWithDate);
		intent.putExtra("source", 1);// 启动HomeActivityListViewDetails的活动
		startActivity(intent);

	}

	/**
	 * Binds a new TextListAdapter over every stored key/value when there is at least one entry,
	 * and hides the history list when the store is empty.
	 */
	private void showHistory(SharedPreferences prefs) {
		Map<String, ?> tempMap = prefs.getAll();
		if (tempMap.size() > 0) {
			historyAdapter = new TextListAdapter(this, tempMap, 2);
			historyListView.setAdapter(historyAdapter);

		} else {
			historyListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds comma-joined grade and subject strings from courseClass. For "a - G7 - Math | b - G8
	 * - Art" the " | " split gives two parts and each " - " split gives three pieces, so grade
	 * becomes "G7,G8" and subject "Math,Art". Each part needs at least three pieces for indexes 1
	 * and 2. Text with "|" but no "-" yields empty strings.
	 */
	private void openTeacherDetails(int position) {
		TeacherInfo item = (TeacherInfo) teacherList.get(position);
		int userId = item.getUserId();
		int plevel = item.getPLevel();
		String courseClass = item.getCourseClass();
		String realName = item.getRealName();
		String logoPath = item.getLogoPath();
		String schoolName = item.getSchoolName();
		String tQualifications = item.getTQualifications();
		StringBuffer grade = new StringBuffer();
		StringBuffer subject = new StringBuffer();
		// 解析年级科目字符串
		List<String[]> strArray = new ArrayList<String[]>();
		if (!TextUtils.isEmpty(courseClass)) {
			// 用"|"来判断是否有多组年级和科目，如果有则分割
			if (courseClass.contains("|") && courseClass.contains("-")) {// 分割并且有内容
				splitParts = courseClass.split(" \\| ");
				for (int i = 0; i < splitParts.length; i++) {
					// 内容按“ - ”分割，第二段为年级、第三段为科目
					strArray.add(splitParts[i].split(" - "));
				}

			} else if (courseClass.contains("-")) {// 不需要分割则直接判断是否有内容
				// 内容按“ - ”分割，第二段为年级、第三段为科目
				String temp = courseClass;
				strArray.add(temp.split(" - "));
			}

		}
		// Only the last entry gets no trailing comma, so a single entry yields just its own grade
		// and subject.
		for (int j = 0; j < strArray.size(); j++) {// 开始创建要显示的年级科目的字符串
			if ((strArray.size() - 1) != j) {
				grade.append(strArray.get(j)[1] + ",");
				subject.append(strArray.get(j)[2] + ",");
			} else {
				grade.append(strArray.get(j)[1]);
				subject.append(strArray.get(j)[2]);
			}
		}
		Intent intent = new Intent(this, TeacherDetailsActivity.class);
		intent.putExtra("grade", grade.toString());
		intent.putExtra("subject", subject.toString());
		intent.putExtra("courseClass", courseClass);
		intent.putExtra("plevel", plevel);
		intent.putExtra("realName", realName);
		intent.putExtra("logoPath", logoPath);
		intent.putExtra("schoolName", schoolName);
		intent.putExtra("tQualifications", tQualifications);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	/**
	 * Checks connectivity before starting the page task, which takes page then keyword. Without a
	 * network, only the app_neterr toast is shown and nothing loads.
	 */
	private void searchTeachers(int getPage, String getKeyWord) {// 搜索老师那边的内容
		if (NetworkUtil.isNetworkAvailable(this)) {
			new SearchPageTask(this, this, getPage, getKeyWord)
					.executeIfNetwork(new Integer[] { Integer.valueOf(0) });
		} else {
			toaster.show(getResources().getString(R.string.app_neterr));
		}

	}

	private void setupTextWatcher() {
		SearchTextWatcher tw = new SearchTextWatcher(this);
		searchInput.addTextChangedListener(tw);
	}

	/**
	 * A keyword under two characters is rejected and also bumps keyCounter, which shifts the Enter
	 * parity in onKey. A valid keyword clears both display lists and restarts at page 1, so a new
	 * search starts from empty lists.
	 */
	private void startSearch() {
		/*
		 * 验证用户输入的条件、 至少两个字符则正常搜索，否则提示重新输入
		 */
		keyword = searchInput.getText().toString();
		if (keyword.length() < 2) {
			toaster.show("搜索条件太短了,不会这么查啊");
			keyCounter++;
		} else {
			int currentSize = courseItems.size();
			if (currentSize != 0) {
				courseItems.clear();
			}
			int teacherListSize = teacherList.size();
			if (teacherListSize != 0) {
				teacherList.clear();
			}
			pageIndex = 1;
			loadNextPage();
		}

	}

	/**
	 * Dispatches the current page for the active type, then advances pageIndex and clears the
	 * input. keyword stays set, so load-more reuses it. Example: startSearch sets page 1, this
	 * call requests page 1 and leaves pageIndex at 2 for the next load-more. A short keyword is
	 * blanked instead.
	 */
	private void loadNextPage() {
		if (keyword.length() < 2) {
			toaster.show("搜索条件太短了,不会这么查啊");
			keyword = "";
		} else {
			switch (searchType) {
			case 1:
				searchCourses(pageIndex, keyword);
				break;
			case 2:
				searchTeachers(pageIndex, keyword);
				break;
			}
			pageIndex++;
			searchInput.setText("");
		}
	}

	/**
	 * Same network guard as searchTeachers, but this task takes the keyword before the page.
	 */
	public void searchCourses(int getPage, String getKeyWord) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			SearchCountTask task = new SearchCountTask(this, this,
					getKeyWord, getPage);
			task.executeIfNetwork(new Integer[] { Integer.valueOf(0) });
		} else {
			toaster.show(getResources().getString(R.string.app_neterr));
		}

	}

	/**
	 * Left empty; pull-to-refresh is disabled in onCreate.
	 */
	@Override
	public void onRefresh() {

	}

	private void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Load-more callback: fewer than 10 in the search's count (resultCount, or teacherResultCount
	 * for teachers) is taken as the last page. Loading indicators are stopped in both branches.
	 */
	@Override
	public void onLoadMore() {
		if ((searchType == 2 ? teacherResultCount : resultCount) < 10) {
			toaster.show(getResources().getString(R.string.last_page));
			stopListLoading();
		} else {
			loadNextPage();
			stopListLoading();
		}
	}

	/**
	 * Checks only teacherList's size, so a page must be appended first to appear. With results, it
	 * saves the keyword with key and value both set to the keyword, so a repeat overwrites one
	 * entry. It binds an adapter that is built once over teacherList and reused, and registers
	 * load-more. With none, it shows the empty view and resets pageIndex and keyword, so a later
	 * loadNextPage only toasts.
	 */
	public void showTeacherResults() {
		int teacherListSize = teacherList.size();
		if (teacherListSize != 0) {
			showingResults = true;
			teacherListEditor.putString(keyword, keyword);
			teacherListEditor.commit();
			if (teacherAdapter == null) {
				teacherAdapter = new StarRatingAdapter(this, teacherList);

			}
			listView.setAdapter(teacherAdapter);
			emptyView.setVisibility(View.GONE);
			listView.setXListViewListener(this);
		} else {
			if (teacherAdapter != null) {
				teacherAdapter.notifyDataSetChanged();
			}
			emptyView.setVisibility(View.VISIBLE);
			pageIndex = 1;
			keyword = "";
		}
	}

	/**
	 * Course counterpart of showTeacherResults: it writes to the homeList history and reuses one
	 * QuestionAdapter over courseItems.
	 */
	public void showCourseResults() {
		int currentSize = courseItems.size();
		if (currentSize != 0) {
			showingResults = true;
			homeListEditor.putString(keyword, keyword);
			homeListEditor.commit();
			if (courseAdapter == null) {
				courseAdapter = new QuestionAdapter(this, courseItems, null);
			}
			listView.setAdapter(courseAdapter);
			emptyView.setVisibility(View.GONE);
			listView.setXListViewListener(this);
		} else {
			if (courseAdapter != null) {
				courseAdapter.notifyDataSetChanged();
			}
			emptyView.setVisibility(View.VISIBLE);
			pageIndex = 1;
			keyword = "";
		}

	}

	/**
	 * Pages accumulate in teacherList until startSearch clears it. A zero teacherResultCount skips
	 * the copy even if teacherResults holds items.
	 */
	public void appendTeacherResults() {
		if (teacherResultCount != 0) {
			for (int i = 0; i < teacherResults.size(); i++) {
				TeacherInfo bean = (TeacherInfo) teacherResults.get(i);
				teacherList.add(bean);
			}
		}
	}

	/**
	 * Same as appendTeacherResults for courses, gated by resultCount.
	 */
	public void appendCourseResults() {

		if (resultCount != 0) {
			for (int i = 0; i < courseResults.size(); i++) {
				HomeInfo bean = (HomeInfo) courseResults.get(i);
				courseItems.add(bean);
			}
		}
	}

	/**
	 * The search button goes through handleBackAction rather than straight to a search.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			handleBackAction();
			break;
		}

	}

	/**
	 * The display lists must exist before any search, and the history prefs must be opened here
	 * before the show methods write through their editors. One item-click listener serves both
	 * lists, and showingResults tells them apart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchType = getIntent().getIntExtra("search", 0);
		activityStack.add(this);
		pageIndex = 1;
		keyCounter = 1;
		if (teacherList == null) {
			teacherList = new ArrayList<TeacherInfo>();
		}
		if (courseItems == null) {
			courseItems = new ArrayList<HomeInfo>();
		}
		searchButton = (Button) findViewById(R.id.searchButton);
		searchInput = (EditText) findViewById(R.id.search);
		listView = (XListView) findViewById(R.id.listView);
		historyListView = (ListView) findViewById(R.id.history);
		emptyView = (TextView) findViewById(R.id.empty);

		initHistoryPrefs(searchType);

		searchButton.setOnClickListener(this);
		searchInput.setOnKeyListener(this);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		historyListView.setOnItemLongClickListener(this);
		historyListView.setOnItemClickListener(this);
		historyListView.setVisibility(View.VISIBLE);
		setupTextWatcher();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Before results, a click copies the row's subject_one text into the input. After results,
	 * position minus one indexes courseItems or teacherList, so position 1 opens the first item.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (showingResults) {

			switch (searchType) {
			case 1:
				openCourseDetails(position - 1, view);
				break;
			case 2:
				openTeacherDetails(position - 1);
				break;
			}
		} else {

			TextView keyString = (TextView) view.findViewById(R.id.subject_one);
			searchInput.setText(keyString.getText().toString());
		}
	}

	/**
	 * Deletes the pressed history key for the current type, then reloads that store and re-renders
	 * it, which hides the list once it is empty. It returns true, consuming the long click, only
	 * for types 1 and 2.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		TextView tv = (TextView) view.findViewById(
				R.id.subject_one);
		String key = tv.getText().toString();
		toaster.show(key);
		boolean test = false;
		switch (searchType) {
		case 1:
			homeListEditor.remove(key);
			homeListEditor.commit();
			homeListPrefs = getSharedPreferences("homeList",
					Context.MODE_PRIVATE);
			showHistory(homeListPrefs);
			test = true;
			break;
		case 2:
			teacherListEditor.remove(key);
			teacherListEditor.commit();
			teacherListPrefs = getSharedPreferences("treacherList",
					Context.MODE_PRIVATE);
			showHistory(teacherListPrefs);
			test = true;
			break;
		}
		return test;
	}

	/**
	 * Example: keyCounter starts at 1, so one Enter press skips its key-down (1, odd) and searches
	 * on its key-up (2, even). A too-short keyword adds one more, so the next press is handled on
	 * its key-down. Returning false lets the input still receive every key.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 每两次按键事件只处理一次回车
		if (keyCounter % 2 == 0) {
			// Only course search (type 1) reacts to Enter.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				switch (searchType) {
				case 1:
					startSearch();
					break;
				}
			}
		}
		keyCounter++;
		return false;
	}

	/**
	 * Ends the page timing that onResume starts under the class's simple name.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	/**
	 * Hides the keyboard first, then searches if pendingSearchCount is positive and otherwise
	 * closes the screen.
	 */
	private void handleBackAction() {// 对于返回也检查一下
		KeyboardUtil.hideKeyboard(this, searchInput);
		if (pendingSearchCount > 0) {
			startSearch();
		} else {
			finish();
		}
	}

}
