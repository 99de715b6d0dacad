/*
 * Keeps the title and detail views of one item_simple_text row so SimpleTextAdapter can rebind a
 * reused row from its tag; injection in the constructor fills both before use.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

/**
 * <p Description="列表Holder">
 */
class SimpleTextHolder {

	/** 标题 **/
	@ViewId(value = R.id.s_title)
	TextView titleView;

	/** 内容 **/
	@ViewId(value = R.id.s_detail)
	TextView detailView;

	/**
	 * 构造方法
	 * 
	 * @param convertView
	 *            convertView
	 */
	public SimpleTextHolder(SimpleTextAdapter adapter, View convertView) {
		super();
		owner = adapter;
		ViewInjector.injectViews(this, convertView);
	}

	final SimpleTextAdapter owner;
}
