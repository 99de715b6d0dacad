/*
 * Opens the picture of a second-layout row: a click starts BigPicturep from the adapter's activity
 * and passes the record's title, which that row also displays as the picture, as the "path" extra.
 */
package com.quatevex.talking.adapter;

import android.content.Intent;
import android.view.View;

import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.view.BigPicturep;

class SecondRecordPictureClickListener implements View.OnClickListener {
	final RecordAdapter adapter;
	private final SummaryItem record;

	SecondRecordPictureClickListener(RecordAdapter adapter, SummaryItem item) {
		this.adapter = adapter;
		this.record = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, BigPicturep.class);
		intent.putExtra("path", this.record.getTitle());
		adapter.activity.startActivity(intent);
	}
}
