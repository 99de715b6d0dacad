/*
 * Opens the BigPicturep screen for one answer row's image, passing the path it was built with as
 * the "path" extra; the adapter's activity is both the Intent's context and the one that starts
 * it.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.view.BigPicturep;

class AnswerImageClickListener implements View.OnClickListener {

	private final String path;

	/**
	 * @param path
	 */
	AnswerImageClickListener(AnswerListAdapter adapter, String path) {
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
