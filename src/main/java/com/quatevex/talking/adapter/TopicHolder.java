/*
 * Keeps the six views of one item_topic row for TopicAdapter, which stores the holder as the row's
 * tag and rebinds it on reuse.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

/**
 * <p Description="首页帖子列表Holder">
 */
class TopicHolder {

	/** 描述 **/
	@ViewId(value = R.id.tp_tags)
	TextView tagsView;

	/** 图标 **/
	@ViewId(value = R.id.tp_icon)
	ImageView iconView;

	/** 时间 **/
	@ViewId(value = R.id.tp_time)
	TextView  timeView;

	/** 内容 **/
	@ViewId(value = R.id.tp_content)
	TextView contentView;

	/** 状态 **/
	@ViewId(value = R.id.tp_status)
	TextView statusView;

	/** 更多 **/
	@ViewId(value = R.id.tp_count)
	TextView countView;

	/**
	 * 构造方法
	 * 
	 * @param convertView
	 *            convertView
	 */
	public TopicHolder(TopicAdapter adapter, View convertView) {
		super();
		owner = adapter;
		// TopicAdapter sets these fields right after construction, so injection must happen before
		// the constructor returns.
		ViewInjector.injectViews(this, convertView);
	}

	final TopicAdapter owner;
}
