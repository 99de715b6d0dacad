/*
 * Fills rows from DetailInfo items, reusing the TeacherHolder stored in a recycled row's tag. Each
 * row shows the label passed through DateFormatter, the code, and the item's comma-separated name
 * list turned into display names through ArrayUtil.lookupNames with BaseActivity.gradeJsonArray.
 */
package com.quatevex.talking.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.tools.ArrayUtil;
import com.quatevex.talking.tools.DateFormatter;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {
	private Activity activity;
	private List items;

	public TeacherAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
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
		DetailInfo course = (DetailInfo) this.items.get(position);

		View view = null;
		TeacherHolder teacherHolder = null;
		// if convertView recycle.
		if (convertView != null) {
			view = convertView;
			teacherHolder = (TeacherHolder) view.getTag();
		} else {
			view = View.inflate(this.activity,
					R.layout.snippet_teacher_item, null);
			teacherHolder = new TeacherHolder(this, view);
			view.setTag(teacherHolder);
		}

		// DetailInfo fields go to views named differently from them: the label goes to nameView
		// and the code to dateView.
		String content = course.getLabel();
		content = DateFormatter.format(content);
		teacherHolder.nameView.setText(content);
		content = course.getCode();
		teacherHolder.dateView.setText(content);
		content = course.getName();

		// An empty name, or a lookup that returns nothing, leaves contentView empty, so a recycled
		// row drops its old text.
		teacherHolder.contentView.setText("");
		if (!TextUtils.isEmpty(content)) {
			// Each looked-up name is followed by two spaces, so two names "a" and "b" give the
			// text "a  b  ", trailing spaces included.
			String[] strArrays = content.split(",");
			strArrays = ArrayUtil.lookupNames(strArrays, BaseActivity.gradeJsonArray);
			if (strArrays.length > 0) {
				String strTotal = "";
				for (int j = 0; j < strArrays.length; j++) {
					strTotal = strTotal + strArrays[j] + "  ";
				}

				teacherHolder.contentView.setText(strTotal);
			}
		}

		return view;
	}
}
