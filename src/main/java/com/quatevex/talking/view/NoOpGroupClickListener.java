package com.quatevex.talking.view;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.quatevex.talking.model.GroupInfo;

//组点击监听器
class NoOpGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final MySelfCircle circle;

	NoOpGroupClickListener(MySelfCircle circle) {
		this.circle = circle;
	}

	/**
	 * Opens the tapped post in full. Returning true consumes the click, so tapping a group header
	 * never expands or collapses it.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Intent intent = new Intent(circle, CircleContentAll.class);
		intent.putExtra("mySelfCircleBean", (GroupInfo) circle.circleGroups.get(groupPosition));
		circle.startActivity(intent);
		return true;
	}
}
