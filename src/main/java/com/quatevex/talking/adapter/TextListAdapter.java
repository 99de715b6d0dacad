/*
 * Lists strings in one text view per row, either from a list (mode 1) or from the keys of a map
 * (mode 2). The constructor used must match mode: the list constructor leaves keys null and the
 * map constructor leaves items null.
 */
package com.quatevex.talking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevex.talking.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TextListAdapter extends BaseAdapter {

	/** Activity上下文 **/
	private Context context;

	/** 集合对象 **/
	private List items;

	/** 编号 **/
	private int mode;

	/** 集合对象 **/
	private Map map;
	
	/**
	 * Row order for mode 2; position n shows keys.get(n).
	 */
	private List keys;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            context
	 * @param items
	 *            items
	 * @param mode
	 *            mode
	 */
	public TextListAdapter(Context context, List items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            context
	 * @param map
	 *            map
	 * @param mode
	 *            mode
	 */
	public TextListAdapter(Context context, Map map, int mode) {
		this.context = context;
		this.map = map;
		this.mode = mode;
		// Keys are copied once, in the map's iteration order; later changes to the map are not
		// seen.
		keys = new ArrayList();
		Set keyset = map.keySet();

		for (Iterator itr = keyset.iterator(); itr.hasNext();) {
			String key = (String) itr.next();
			keys.add(key);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {

		int count = 0;
		// Any mode other than 1 or 2 gives zero rows.
		switch (mode) {
		case 1:
			count = items.size();
			break;
		case 2:
			count = keys.size();
			break;
		default:
			break;
		}

		return count;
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

		// A new row is inflated on every call; convertView is not reused.
		View view = View.inflate(context, R.layout.item_email, null);

		TextView tv = (TextView) view.findViewById(R.id.subject_one);
		String txt = "";
		// Each element must be a String; with any other mode the text stays empty.
		switch (mode) {
		case 1:
			txt = (String) items.get(position);
			break;
		case 2:
			txt = (String) keys.get(position);
			break;
		}
		tv.setText(txt);
		return view;
	}

}
