/*
 * Keeps the six views of one item_resolved row for ResolvedListAdapter, which stores the holder as
 * the row's tag and rebinds it on reuse.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

/**
 * <p Description="已解决Holder">
 */
class ResolvedHolder {

	/** 描述 **/
	@ViewId(value = R.id.re_tags)
	TextView tagsView;

	/** 图标 **/
	@ViewId(value = R.id.re_icon)
	ImageView iconView;

	/** 时间 **/
	@ViewId(value = R.id.re_time)
	TextView timeView;

	/** 内容 **/
	@ViewId(value = R.id.re_content)
	TextView contentView;

	/** 状态 **/
	@ViewId(value = R.id.re_status)
	TextView statusView;

	/** 更多 **/
	@ViewId(value = R.id.re_count)
	TextView countView;

	public ResolvedHolder(ResolvedListAdapter resolvedListAdapter,
			View convertView) {
		super();
		owner = resolvedListAdapter;
		// The adapter sets these fields right after construction, so injection must happen before
		// the constructor returns.
		ViewInjector.injectViews(this, convertView);
	}

	final ResolvedListAdapter owner;
}
