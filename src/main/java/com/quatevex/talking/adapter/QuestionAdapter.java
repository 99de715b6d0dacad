/*
 * Shows HomeInfo posts in a list, one row per item, reusing rows through a QuestionHolder kept in
 * each row's tag. Each call sets all eight holder views for the current post, so a recycled row is
 * fully rebound. Tapping the picture opens BigPicturep through QuestionImageClickListener.
 */
package com.quatevex.talking.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.UrlUtils;

import java.util.List;

/**
 * <p Description="首页帖子列表适配器">
 */
@SuppressLint("ShowToast")
public class QuestionAdapter extends BaseAdapter {

	/** HOME INFO **/
	private HomeInfo homeInfo;

	private String titleText;

	/**
	 * Package-visible so QuestionImageClickListener can start the picture screen from it.
	 */
	Activity activity;

	private List items;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            activity
	 * @param items
	 *            items
	 * @param titleText
	 *            titleText
	 */
	public QuestionAdapter(Activity activity, List items, String titleText) {
		this.activity = activity;
		this.items = items;
		this.titleText = titleText;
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

		QuestionHolder holder;
		// A recycled row brings its holder in the tag; a new row is inflated and tagged once.
		if (convertView != null) {
			holder = (QuestionHolder) convertView.getTag();
		} else {
			convertView = View.inflate(activity, R.layout.item_question, null);
			holder = new QuestionHolder(this, convertView);
			convertView.setTag(holder);
		}

		// 数据
		homeInfo = (HomeInfo) items.get(position);

		/** 问题图片 **/
		String path = homeInfo.getSrcPath();
		// Visibility is set in both branches because a recycled row may still show an earlier
		// post's picture.
		if (!TextUtils.isEmpty(path)) {
			holder.picView.setVisibility(View.VISIBLE);
			BaseActivity.imageLoader.display(holder.picView, UrlUtils.buildImageUrl(path));
		} else {
			holder.picView.setVisibility(View.GONE);
		}

		/** 昵称 **/
		String name = homeInfo.getNickName();
		// The listener is set for every row and carries the raw path, not the URL built for
		// display; for an empty path the view is GONE, so it cannot be tapped.
		holder.picView
				.setOnClickListener(new QuestionImageClickListener(this, path));

		/** 文字内容 **/
		holder.contentView.setText(name);

		/** 头像 **/
		BaseActivity.avatarLoader.display(holder.avatarView, homeInfo.getTag());

		/** 问题 **/
		holder.titleView.setText(homeInfo.getContentStrs());

		/** 日期 **/
		String time = homeInfo.getQDate();
		holder.timeView.setText(DateFormatter.format(time));

		/** 回答 **/
		holder.answerCountView.setText(homeInfo.getAnswerCount() + "");

		/** 姓名 **/
		holder.nameView.setText(homeInfo.getHeaderPath());
		// getSex() of 1 picks the nan drawable; any other value, including 0, picks nv.
		if (homeInfo.getSex()==1) {
			holder.statusView.setBackgroundResource(R.drawable.nan);
		}else {
			holder.statusView.setBackgroundResource(R.drawable.nv);
		}
		return convertView;
	}

}
