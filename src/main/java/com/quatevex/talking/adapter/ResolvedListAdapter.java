package com.quatevex.talking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.tools.ArrayUtil;
import com.quatevex.talking.tools.DateFormatter;

import java.util.List;

/**
 * <p Description="已解决适配器">
 */
public class ResolvedListAdapter extends BaseAdapter {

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
	public ResolvedListAdapter(Context context, List items) {
		// Shows one RecordInfo per row. items must hold RecordInfo objects.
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
		ResolvedHolder holder;
		if (convertView != null) {
			holder = (ResolvedHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_resolved, null);
			holder = new ResolvedHolder(this, convertView);
			convertView.setTag(holder);
		}

		// 数据
		RecordInfo recordItem = (RecordInfo) items.get(position);

		String tags = recordItem.getImageUrl();
		String tagsStr = "";
		// getImageUrl() holds comma-separated values. The names from ArrayUtil.lookupNames are
		// joined with two spaces after each. A null or empty result empties the tags view.
		if (!TextUtils.isEmpty(tags)) {
			String[] arrStrings = tags.split(",");
			arrStrings = ArrayUtil.lookupNames(arrStrings, BaseActivity.gradeJsonArray);
			if (arrStrings != null && arrStrings.length > 0) {
				if (arrStrings.length > 0) {
					for (int i = 0; i < arrStrings.length; i++) {
						tagsStr += arrStrings[i] + "  ";
					}
				}
			}
		}
		holder.tagsView.setText(tagsStr);

		// 日期
		String remark = recordItem.getRemark();
		holder.timeView.setText(DateFormatter.format(remark));

		// 内容
		holder.contentView.setText(recordItem.getTitle());

		// The score is shown as the answer count, for example 3 gives "3个回答".
		int score = recordItem.getScore();
		// 回答
		holder.countView.setText(score + "个回答");

		// 状态
		int status = recordItem.getAttempts();
		// Any non-zero getAttempts() counts as solved.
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
