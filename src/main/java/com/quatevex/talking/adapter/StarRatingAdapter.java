/*
 * Shows rated TeacherInfo rows, each with an avatar, a real name, a class label and five star
 * images. The first getPLevel() stars are drawn with the yellow star and the rest with the solid
 * star. Row holders are kept in the view tags, and each inflated row builds its star list once.
 */
package com.quatevex.talking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class StarRatingAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public StarRatingAdapter(Context context, List items) {
		this.context = context;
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
		View view = null;
		StarRatingHolder holder = null;
		if (convertView != null) {
			// if convertView recycle.
			view = convertView;
			holder = (StarRatingHolder) view.getTag();
		} else {
			// inflate the convertView by view type
			view = View.inflate(this.context,
					R.layout.snippet_star_rating_item, null);
			holder = new StarRatingHolder(this, view);
			// Stars are added in order one to five, so index i in the list is star i + 1, which
			// the level loop relies on.
			holder.stars = new ArrayList();

			holder.stars.add(holder.starOne);
			holder.stars.add(holder.starTwo);
			holder.stars.add(holder.starThree);
			holder.stars.add(holder.starFour);
			holder.stars.add(holder.starFive);

			view.setTag(holder);
		}

		TeacherInfo item = (TeacherInfo) this.items.get(position);
		// All five stars are reset first because a recycled row keeps its earlier stars. Level 3
		// then turns stars one to three yellow and leaves four and five solid.
		for (int i = 0; i < 5; i++) {
			ImageView imageView = (ImageView) holder.stars.get(i);
			imageView.setImageResource(R.drawable.ic_solid_star);
		}

		int level = item.getPLevel();
		for (int i = 0; i < level; i++) {
			ImageView imageView = (ImageView) holder.stars.get(i);
			imageView.setImageResource(R.drawable.ic_yellow_flower_star);
		}

		String name = item.getCourseClass();
		String avatarUrl = item.getLogoPath();
		BaseActivity.largeImageLoader.display(holder.avatarView, avatarUrl);
		holder.nameView.setText(item.getRealName());
		// Without a course class, a fixed fallback label is shown.
		if (name != null) {
			holder.labelView.setText(name);
		} else {
			holder.labelView.setText("全能老师");
		}

		return view;
	}
}
