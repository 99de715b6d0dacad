/*
 * Keeps the three text views of a teacher row, filled by ViewInjector from their @ViewId ids;
 * dateView is bound to the PhoneView id, and TeacherAdapter puts the item's code there.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

class TeacherHolder {
	final TeacherAdapter adapter;
	@ViewId(id = R.id.TeacherNameView)
	TextView nameView;
	@ViewId(id = R.id.PhoneView)
	TextView dateView;
	@ViewId(id = R.id.TeacherContentView)
	TextView contentView;

	public TeacherHolder(TeacherAdapter adapter, View view) {
		this.adapter = adapter;
		ViewInjector.injectViews(this, view);
	}
}
