/*
 * Handles a click on an item row's play button by starting the BigPicturep activity from the
 * adapter's context, with the row's video path as the "path" extra.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.view.BigPicturep;

class ItemPictureClickListener implements View.OnClickListener {
	final HeaderListAdapter adapter;
	private final String path;

	ItemPictureClickListener(HeaderListAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, BigPicturep.class);
		intent.putExtra("path", this.path);
		adapter.context.startActivity(intent);
	}
}
