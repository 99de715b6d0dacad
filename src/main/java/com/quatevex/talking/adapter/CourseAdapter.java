/*
 * Fills list rows from a list of NoteInfo records. getView reuses the CourseHolder kept in a
 * recycled row's tag, or inflates a new row and tags it. It then loads the record's title into the
 * avatar through the shared large image loader, puts its author in the name text, and puts a
 * shortened form of its content, made by ParseTime, in the time text.
 */
package com.quatevex.talking.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.NoteInfo;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
	private List items;
	private Activity activity;

	public CourseAdapter(Activity activity, List items) {
		this.items = items;
		this.activity = activity;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Splitting on "/" gives year, month and "day time"; only the month, the day and the first two
	 * colon parts of the time are kept, so "YYYY/MM/DD hh:mm:ss" becomes "MM-DD hh:mm". Input of
	 * five characters or fewer yields an empty string.
	 */
	private String ParseTime(String strTime) {
		String strResult = "";
		if (strTime.length() > 5) {
			String[] strArray = strTime.split("/");
			String strDay = strArray[2].split(" ")[0];

			strDay = strArray[1] + "-" + strDay;
			String strMin = strArray[2].split(" ")[1].split(":")[0]
					+ ":" + strArray[2].split(" ")[1].split(":")[1];
			strResult = strDay + " " + strMin;
		}

		return strResult;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NoteInfo record = (NoteInfo) this.items.get(position);
		View view = null;
		CourseHolder courseHolder = null;

		// if convertView recycle.
		if (convertView != null) {
			view = convertView;
			courseHolder = (CourseHolder) view.getTag();
		} else {
			view = View.inflate(this.activity,
					R.layout.snippet_course_item, null);
			courseHolder = new CourseHolder(this, view);
			view.setTag(courseHolder);
		}

		BaseActivity.largeImageLoader.display(courseHolder.avatarView, record.getTitle());
		courseHolder.nameView.setText(record.getAuthor());
		String strTime = ParseTime(record.getContent());
		courseHolder.timeView.setText(strTime);

		return view;
	}
}
