/*
 * Opens the BigPicturep screen for AnswerListAdapter's header image; the path it gets is the full
 * URL from UrlUtils.buildImageUrl, put in the "path" extra, and the adapter's activity starts it.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.view.BigPicturep;

class HeaderImageClickListener implements View.OnClickListener {

	private final String path;

	/**
	 * @param path
	 */
	HeaderImageClickListener(AnswerListAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, BigPicturep.class);
		intent.putExtra("path", path);
		adapter.activity.startActivity(intent);

	}

	final AnswerListAdapter adapter;
}
