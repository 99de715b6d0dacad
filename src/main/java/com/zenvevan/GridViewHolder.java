/*
 * Holds a grid cell's thumbnail and checkbox, stored as the cell view's tag so that getView can
 * find them again.
 */
package com.zenvevan;

import android.widget.CheckBox;
import android.widget.ImageView;

class GridViewHolder {
	ImageView thumbnail;
	CheckBox checkBox;
	final ImageGridAdapter adapter;

	GridViewHolder(final ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
