/*
 * Deletes the record picked in MyAskingActivity's dialog, then closes the dialog.
 */
package com.quatevex.talking.view;

import android.view.View;

import com.quatevex.talking.model.RecordInfo;

class MyAskingItemClickListener implements View.OnClickListener {

	MyAskingItemClickListener(MyAskingActivity askingactivity, int i) {
		activity = askingactivity;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// position is one more than the records index. For example, position 3 reads
		// records.get(2), and that record's rank is passed as the id to delete.
		activity.selectedIndex = -1 + position;
		int i = ((RecordInfo) activity.records
				.get(-1 + position)).getRank();
		activity.deleteQuestion(i);
		activity.dialog.dismiss();
	}

	private final int position;
	final MyAskingActivity activity;
}
