/*
 * Opens the header picture: a click starts the BigPicturep activity from the adapter's context and
 * passes the stored path as the "path" extra.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.view.BigPicturep;

class HeaderPictureClickListener implements View.OnClickListener {
	final HeaderListAdapter adapter;
	private final String path;

	HeaderPictureClickListener(HeaderListAdapter adapter, String path) {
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
