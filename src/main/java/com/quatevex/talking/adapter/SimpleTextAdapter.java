/*
 * Lists TagInfo records, one row each, showing the name and category in two text views; rows are
 * reused through a SimpleTextHolder kept in their tag.
 */
package com.quatevex.talking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevex.talking.R;
import com.quatevex.talking.model.TagInfo;

import java.util.List;

/**
 * <p Description="列表适配器">
 */
public class SimpleTextAdapter extends BaseAdapter {

	/** Activity上下文 **/
	private Context context;

	/** 集合对象 **/
	private List items;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            context
	 * @param items
	 *            items
	 */
	public SimpleTextAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		SimpleTextHolder holder;
		// A recycled row brings its holder in the tag, so only new rows are inflated and looked
		// up.
		if (convertView != null) {
			holder = (SimpleTextHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_simple_text, null);
			holder = new SimpleTextHolder(this, convertView);
			convertView.setTag(holder);
		}

		// items must hold TagInfo objects; any other type fails the cast here.
		TagInfo data = (TagInfo) items.get(position);

		// The name goes to the detail view and the category to the title view.
		holder.detailView.setText(data.getName());
		holder.titleView.setText(data.getCategory());
		return convertView;
	}

}
