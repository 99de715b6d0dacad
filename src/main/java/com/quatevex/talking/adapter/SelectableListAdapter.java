/*
 * Shows a list of text labels, painting the row at the selected index sky blue and every other row
 * white; the items have to be CharSequence values because each one is cast to that type.
 */
package com.quatevex.talking.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevex.talking.R;

import java.util.List;

public class SelectableListAdapter extends BaseAdapter {
	private Activity activity;
	private List items;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;

	public SelectableListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Changes only the stored index; rows repaint on their next getView call, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row's background
		// is set fresh every time.
		View view = View.inflate(activity,
				R.layout.snippet_selectable_list_item, null);

		TextView labelView = (TextView) view.findViewById(R.id.LabelView);
		labelView.setText((CharSequence) this.items.get(position));

		if (position == this.selectedIndex) {
			view.setBackgroundColor(this.activity.getResources().getColor(
					R.color.clear_theme_skyblue));
		} else {
			view.setBackgroundColor(this.activity.getResources().getColor(
					R.color.white));
		}

		return view;
	}
}
