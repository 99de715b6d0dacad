package com.quatevex.talking.adapter;

import android.content.Context;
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

/**
 * <p Description="首页帖子列表适配器">
 */
public class TopicAdapter extends BaseAdapter {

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
	public TopicAdapter(Context context, List items) {
		// Shows one DetailInfo per row. items must hold DetailInfo objects.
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

		// A recycled row keeps its holder in the view tag, so the views are looked up once per row
		// view.
		TopicHolder holder;
		if (convertView != null) {
			holder = (TopicHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_topic, null);
			holder = new TopicHolder(this, convertView);
			convertView.setTag(holder);
		}

		// 数据
		DetailInfo detailInfo = (DetailInfo) items.get(position);

		String tags = detailInfo.getName();
		// 标签
		String tagsStr = "";

		// getName() holds comma-separated values. The names from ArrayUtil.lookupNames are joined
		// with two spaces after each. For example, {"x", "y"} gives "x  y  "; no names give "".
		if (!TextUtils.isEmpty(tags)) {
			String[] arrStrings = tags.split(",");
			String[] name=ArrayUtil.lookupNames(arrStrings, BaseActivity.gradeJsonArray);
			if (name.length > 0) {
				for (int i = 0; i < name.length; i++) {
					tagsStr += name[i] + "  ";
				}
			}
		}
		holder.tagsView.setText(tagsStr);

		// 日期
		String time = detailInfo.getLabel();
		holder.timeView.setText(DateFormatter.format(time));

		// 内容
		holder.contentView.setText(detailInfo.getCode());

		 // 回答
		holder.countView.setText(detailInfo.getPriority() + "个回答");

		// 状态
		int status = detailInfo.getMaxValue();
		// Any non-zero getMaxValue() counts as solved.
		if (status != 0) {/** 解决 **/
			holder.statusView.setText("已解决");
			holder.iconView.setImageResource(R.drawable.solve);
		} else {
			holder.statusView.setText("");
			holder.iconView.setImageDrawable(null);
		}

		return convertView;
	}

}
