/*
 * Holds one folder row's thumbnail, file count and name views, stored as the row view's tag for
 * getView to reuse.
 */
package com.zenvevan;

import android.widget.ImageView;
import android.widget.TextView;

class ImageFileViewHolder {

	public ImageView thumbnail;
	public TextView fileCountText;
	public TextView fileNameText;
	final ImageFileAdapter adapter;

	ImageFileViewHolder(final ImageFileAdapter adapter) {
		this.adapter = adapter;
	}

}
