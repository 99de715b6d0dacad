/*
 * Lists ProfileInfo records as chat lines, telling the two kinds of line apart by comparing
 * getAge() with selectedId. Each row is inflated anew from item_answer, so no state carries
 * between rows.
 */
package com.quatevex.talking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.model.ProfileInfo;

import java.util.List;

/**
 * <p Description="聊天列表适配器">
 */
public class ChatAdapter extends BaseAdapter {

	/** Activity上下文 **/
	private Context context;

	/** 集合对象 **/
	private List items;

	/**
	 * Compared with each item's getAge(); an equal value gives the plain "我问：" row, any other
	 * value the yellow "回答：" row.
	 */
	private int selectedId;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            context
	 * @param items
	 *            items
	 * @param selectedId
	 *            selectedId
	 */
	public ChatAdapter(Context context, List items, int selectedId) {
		// Shows one ProfileInfo per row. items must hold ProfileInfo objects.
		this.context = context;
		this.items = items;
		this.selectedId = selectedId;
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
		// convertView is ignored and a new row is inflated each time, so the yellow background
		// never needs resetting in the plain branch.
		View view = View.inflate(context, R.layout.item_answer, null);
		TextView questionView = (TextView) view
				.findViewById(R.id.a_question);
		TextView detailView = (TextView) view.findViewById(R.id.a_detail);
		TextView timeView = (TextView) view.findViewById(R.id.a_detail_date);
		// position indexes items directly; there are no extra header rows here.
		ProfileInfo recordItem = (ProfileInfo) items.get(position);
		String title = recordItem.getFirstName();
		int level = recordItem.getAge();
		String remark = recordItem.getEmail();
		// getLastName is shown as is, without date formatting.
		String time = recordItem.getLastName();
		if (selectedId != level) {
			view.setBackgroundColor(Color.YELLOW);
			questionView.setText("回答：" + title);
		} else {
			questionView.setText("我问：" + title);
		}
		detailView.setText(remark);
		timeView.setText(time);
		return view;
	}

}
