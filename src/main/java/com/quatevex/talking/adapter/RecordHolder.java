/*
 * Keeps the views of a first-layout record row: name, avatar, text body, the detail layout with
 * its length and count texts, and the picture button. ViewInjector fills them once from their
 * @ViewId ids, so RecordAdapter can resize them at inflation and toggle them on each rebind.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.MyTextView;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

class RecordHolder {
	final RecordAdapter adapter;
	@ViewId(id = R.id.RecordNameView)
	TextView nameView;
	@ViewId(id = R.id.RecordAvatarView)
	ImageView avatarView;
	@ViewId(id = R.id.RecordContentView)
	MyTextView contentView;
	@ViewId(id = R.id.RecordDetailLayout)
	LinearLayout detailLayout;
	@ViewId(id = R.id.RecordRateView)
	TextView rateView;
	@ViewId(id = R.id.RecordCountView)
	TextView countView;
	@ViewId(id = R.id.RecordPlayButton)
	ImageView playButton;

	public RecordHolder(RecordAdapter adapter, View view) {
		this.adapter = adapter;
		ViewInjector.injectViews(this, view);
	}
}
