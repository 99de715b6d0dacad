package com.quatevex.talking.view;

import android.view.View;
import android.widget.ExpandableListView;

//组点击监听器
class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final MySelfCircle circle;

	NoOpGroupClickListener(MySelfCircle circle) {
		this.circle = circle;
	}

	/**
	 * Returning true consumes the click, so tapping a group header never expands or collapses it.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
