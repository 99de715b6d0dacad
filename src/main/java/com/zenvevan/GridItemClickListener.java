/*
 * Forwards a click on one grid cell to the adapter's checkListener, passing the clicked view along
 * with the position and CheckBox fixed at construction.
 */
package com.zenvevan;

import android.view.View;
import android.widget.CheckBox;

class GridItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final int position;
	private final CheckBox checkBox;

	GridItemClickListener(ImageGridAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		adapter.checkListener.onItemChecked(v, position, checkBox);
	}
}
