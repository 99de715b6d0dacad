/*
 * Holds the avatar, name and time views of one course row, filled once by ViewInjector from their
 * @ViewId ids so CourseAdapter can reuse them when the row is recycled.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

class CourseHolder {
	final CourseAdapter adapter;
	@ViewId(id = R.id.CourseAvatarView)
	ImageView avatarView;
	@ViewId(id = R.id.CourseNameView)
	TextView nameView;
	@ViewId(id = R.id.CourseTimeView)
	TextView timeView;

	public CourseHolder(CourseAdapter adapter, View view) {
		this.adapter = adapter;
		ViewInjector.injectViews(this, view);
	}
}
