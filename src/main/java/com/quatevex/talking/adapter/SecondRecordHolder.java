/*
 * Keeps the views of a second-layout record row, mirroring RecordHolder but with ids from the
 * second layout: name, avatar, text body, the detail layout with its count and length texts, and
 * the picture button. ViewInjector fills them, so RecordAdapter can resize them once and toggle
 * them on each rebind.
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

class SecondRecordHolder {
	final RecordAdapter adapter;
	@ViewId(id = R.id.SecondNameView)
	TextView nameView;
	@ViewId(id = R.id.SecondAvatarView)
	ImageView avatarView;
	@ViewId(id = R.id.SecondContentView)
	MyTextView contentView;
	@ViewId(id = R.id.SecondDetailLayout)
	LinearLayout detailLayout;
	@ViewId(id = R.id.SecondCountView)
	TextView countView;
	@ViewId(id = R.id.SecondRateView)
	TextView rateView;
	@ViewId(id = R.id.SecondPlayButton)
	ImageView playButton;

	public SecondRecordHolder(RecordAdapter adapter, View view) {
		this.adapter = adapter;
		ViewInjector.injectViews(this, view);
	}
}
