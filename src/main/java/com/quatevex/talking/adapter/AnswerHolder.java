/*
 * Keeps the views of one answer row so AnswerListAdapter can rebind a recycled row from its tag
 * instead of looking the views up again.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

/**
 * <p Description="列表Holder">
 */
class AnswerHolder {

	/** 图片 **/
	@ViewId(value = R.id.a_image)
	ImageView imageView;

	/** 回答 **/
	@ViewId(value = R.id.i_type_label)
	TextView typeLabel;

	/** 问题 **/
	@ViewId(value = R.id.a_question)
	TextView questionText;

	/** 底部文字 **/
	@ViewId(value = R.id.a_detail)
	TextView detailText;

	/** 底部时间 **/
	@ViewId(value = R.id.a_detail_date)
	TextView timeText;

	/**
	 * 构造方法
	 */
	public AnswerHolder(AnswerListAdapter answerListAdapter, View convertView) {
		super();
		owner = answerListAdapter;
		// AnswerListAdapter reads these @ViewId fields as soon as the holder exists, so injection
		// must happen here in the constructor.
		ViewInjector.injectViews(this, convertView);
	}

	final AnswerListAdapter owner;
}
