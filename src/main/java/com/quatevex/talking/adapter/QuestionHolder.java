/*
 * Keeps the eight views of one QuestionAdapter row, so a recycled row is rebound from its tag
 * without new view lookups.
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
class QuestionHolder {

	/** 头像 **/
	@ViewId(value = R.id.f_image)
	public ImageView avatarView;

	/** 姓名 **/
	@ViewId(value = R.id.f_name)
	public TextView nameView;

	/** 状态 **/
	@ViewId(value = R.id.f_status)
	public ImageView statusView;

	/** 日期 **/
	@ViewId(value = R.id.f_date)
	public TextView timeView;

	/** 问题 **/
	@ViewId(value = R.id.f_title)
	public TextView titleView;

	/** 问题内容 **/
	@ViewId(value = R.id.q_content)
	public TextView contentView;

	/** 问题图片 **/
	@ViewId(value = R.id.q_pic)
	public ImageView picView;

	/** 回答 **/
	@ViewId(value = R.id.q_answer)
	public TextView answerCountView;

	/**
	 * 构造方法
	 * 
	 * @param convertView
	 *            convertView
	 */
	public QuestionHolder(QuestionAdapter adapter, View convertView) {
		super();
		owner = adapter;
		// QuestionAdapter writes to every one of these fields right after construction, so the
		// @ViewId injection must happen here, before the holder is returned.
		ViewInjector.injectViews(this, convertView);
	}

	/**
	 * Set only here, so a holder stays tied to the adapter that made it.
	 */
	final QuestionAdapter owner;
}
