/*
 * When a first-layout row's count view is clicked, passes the record's title to the adapter's
 * VoiceRecorderDialog through playRecording.
 */
package com.quatevex.talking.adapter;

import android.view.View;

import com.quatevex.talking.model.SummaryItem;

class RecordPlayClickListener implements View.OnClickListener {
	final RecordAdapter adapter;
	private final SummaryItem record;

	RecordPlayClickListener(RecordAdapter adapter, SummaryItem item) {
		this.adapter = adapter;
		this.record = item;
	}

	public void onClick(View v) {
		adapter.listener.playRecording(this.record.getTitle());
	}
}
