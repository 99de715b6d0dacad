/*
 * Opens the full-screen picture screen for the adapter's picturePath, read at the moment of the
 * tap.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.view.BigPicturep;

class PicturePathClickListener implements View.OnClickListener {

	PicturePathClickListener(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,BigPicturep.class);
		// BigPicturep treats a value starting with "http" as a URL and anything else as a stored
		// file id.
		intent.putExtra("path", adapter.picturePath);
		adapter.activity.startActivity(intent);
	}

	final AnswerListAdapter adapter;
}
