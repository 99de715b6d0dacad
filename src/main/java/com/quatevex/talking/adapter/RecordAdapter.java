/*
 * Renders a list of SummaryItem records in two row layouts: getItemViewType picks the first layout
 * when an item's total equals BaseActivity.userId, and the second otherwise. getView takes the
 * holder from a recycled row, or inflates a layout and sizes its avatar and picture views from the
 * screen width. It then shows one of three bodies, chosen by the item's count: text, a picture or
 * a playable recording. Picture clicks open BigPicturep, and recording clicks go to the
 * VoiceRecorderDialog given to the constructor.
 */
package com.quatevex.talking.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.SummaryItem;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.MyTextView;
import com.quatevex.talking.tools.VoiceRecorderDialog;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	Activity activity;
	final int TYPE_RECORD = 0;
	final int TYPE_SECOND_RECORD = 1;
	private List records;
	/**
	 * avatarUrl is shown on second-layout rows, and defaultImageUrl on first-layout rows.
	 */
	private String avatarUrl;
	private String defaultImageUrl;
	/**
	 * These hold the holder of the row being bound. They are fields rather than locals, but each
	 * getView call assigns the one for its view type before using it.
	 */
	private RecordHolder recordHolder = null;
	private SecondRecordHolder secondRecordHolder = null;
	/**
	 * Receives the playRecording calls from both play click listeners.
	 */
	VoiceRecorderDialog listener;

	public RecordAdapter(Activity activity, List records, String strAvatarUrl,
			String strDefaultImageUrl, VoiceRecorderDialog listener) {
		this.records = records;
		this.activity = activity;
		this.avatarUrl = strAvatarUrl;
		this.defaultImageUrl = strDefaultImageUrl;
		this.listener = listener;
	}

	public int getCount() {
		return this.records.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		SummaryItem item = (SummaryItem) this.records.get(position);
		int total = item.getTotal();

		// A total equal to BaseActivity.userId selects TYPE_RECORD, and any other value selects
		// TYPE_SECOND_RECORD. The result has to match the layout held in a recycled row, since
		// getView casts that row's tag by this type.
		return (total == BaseActivity.userId) ? TYPE_RECORD : TYPE_SECOND_RECORD;
	}

	private String formatTime(String dateTime) {
		return DateFormatter.format(dateTime);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int viewType = getItemViewType(position);

		SummaryItem item = (SummaryItem) this.records.get(position);
		// if convertView recycle.
		if (convertView != null) {
			switch (viewType) {
			case TYPE_RECORD:
				recordHolder = (RecordHolder) convertView.getTag();
				break;
			case TYPE_SECOND_RECORD:
				secondRecordHolder = (SecondRecordHolder) convertView.getTag();
				break;
			}
			view = convertView;
		} else {
			// inflate the convertView by view type
			int windowWidth = BaseActivity.screenWidth;
			switch (viewType) {
			case TYPE_RECORD:
				view = View.inflate(this.activity, R.layout.snippet_record_item,
						null);
				recordHolder = new RecordHolder(this, view);

				ViewGroup.LayoutParams avatarLayout1 = recordHolder.avatarView
						.getLayoutParams();
				avatarLayout1.height = windowWidth / 6;
				avatarLayout1.width = windowWidth / 6;
				recordHolder.avatarView.setLayoutParams(avatarLayout1);

				ViewGroup.LayoutParams playButtonLayout1 = recordHolder.playButton
						.getLayoutParams();
				playButtonLayout1.height = windowWidth / 3;
				playButtonLayout1.width = windowWidth / 3;
				recordHolder.playButton.setLayoutParams(playButtonLayout1);

				view.setTag(recordHolder);
				break;
			case TYPE_SECOND_RECORD:
				view = View.inflate(this.activity,
						R.layout.snippet_second_item, null);
				secondRecordHolder = new SecondRecordHolder(this, view);
				ViewGroup.LayoutParams avatarLayout2 = secondRecordHolder.avatarView
						.getLayoutParams();
				avatarLayout2.height = windowWidth / 6;
				avatarLayout2.width = windowWidth / 6;
				secondRecordHolder.avatarView.setLayoutParams(avatarLayout2);

				ViewGroup.LayoutParams playButtonLayout2 = secondRecordHolder.playButton
						.getLayoutParams();
				playButtonLayout2.height = windowWidth / 3;
				playButtonLayout2.width = windowWidth / 3;
				secondRecordHolder.playButton.setLayoutParams(playButtonLayout2);
				view.setTag(secondRecordHolder);
				break;
			}
		}

		// The count chooses the body: -1 shows the title as text, -2 shows the title as a picture,
		// and any other value is a recording length whose title is passed to playRecording on
		// click.
		int duration = item.getCount();
		switch (viewType) {
		case TYPE_RECORD:
			BaseActivity.largeImageLoader.display(recordHolder.avatarView,
					this.defaultImageUrl);
			String dateStr = item.getSummary();
			dateStr = formatTime(dateStr);
			recordHolder.nameView.setText(dateStr);

			switch (duration) {
			// Every branch first hides all three bodies, because a recycled row may still show the
			// body of its previous item.
			case -1:
				hideViews(recordHolder.contentView, recordHolder.detailLayout,
						recordHolder.playButton);
				recordHolder.contentView.setVisibility(View.VISIBLE);
				recordHolder.contentView.setMText(item.getTitle());
				break;
			case -2:
				hideViews(recordHolder.contentView, recordHolder.detailLayout,
						recordHolder.playButton);
				recordHolder.playButton.setVisibility(View.VISIBLE);
				BaseActivity.smallImageLoader.display(recordHolder.playButton,
						item.getTitle());
				recordHolder.playButton
						.setOnClickListener(new RecordPictureClickListener(this, item));
				break;
			default:
				hideViews(recordHolder.contentView, recordHolder.detailLayout,
						recordHolder.playButton);
				recordHolder.detailLayout.setVisibility(View.VISIBLE);
				setRatingText(duration * 2, recordHolder.countView,
						recordHolder.rateView);
				recordHolder.countView
						.setOnClickListener(new RecordPlayClickListener(this, item));
				break;
			}
			break;
		case TYPE_SECOND_RECORD:
			BaseActivity.largeImageLoader.display(secondRecordHolder.avatarView,
					this.avatarUrl);
			dateStr = item.getSummary();
			dateStr = formatTime(dateStr);
			secondRecordHolder.nameView.setText(dateStr);

			switch (duration) {
			case -1:
				hideViews(secondRecordHolder.contentView,
						secondRecordHolder.detailLayout,
						secondRecordHolder.playButton);
				secondRecordHolder.contentView.setVisibility(View.VISIBLE);
				secondRecordHolder.contentView.setMText(item.getTitle());
				break;
			case -2:
				hideViews(secondRecordHolder.contentView,
						secondRecordHolder.detailLayout,
						secondRecordHolder.playButton);
				secondRecordHolder.playButton.setVisibility(View.VISIBLE);
				BaseActivity.largeImageLoader.display(secondRecordHolder.playButton,
						item.getTitle());
				secondRecordHolder.playButton
						.setOnClickListener(new SecondRecordPictureClickListener(this, item));
				break;
			default:
				hideViews(secondRecordHolder.contentView,
						secondRecordHolder.detailLayout,
						secondRecordHolder.playButton);
				secondRecordHolder.detailLayout.setVisibility(View.VISIBLE);
				setRatingText(duration * 2, secondRecordHolder.countView,
						secondRecordHolder.rateView);
				secondRecordHolder.countView
						.setOnClickListener(new SecondRecordPlayClickListener(this, item));
				break;
			}
			break;
		}

		return view;
	}

	private void hideViews(MyTextView contentView, LinearLayout detailLayout,
			ImageView playButton) {
		contentView.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
	}

	/**
	 * Takes a doubled count and caps it at 60. Half of it, with a trailing mark, becomes the
	 * length text, and the count view gets one space plus at least six more, so its width grows
	 * with length. Count 10 gives 20, shown as "10" with 21 spaces; count 40 gives 80, capped to
	 * 60, shown as "30" with 61 spaces; count 2 gives 4, shown as "2" and padded to 6, for 7
	 * spaces.
	 */
	public void setRatingText(int duration, TextView countView,
			TextView rateView) {
		if (duration > 60) {
			duration = 60;
		}
		String strDuration = String.valueOf(duration / 2) + "＂";
		rateView.setText(strDuration);

		if (duration < 6) {
			duration = 6;
		}

		String strBlank = " ";
		for (int index = 0; index < duration; index++) {
			strBlank += " ";
		}

		countView.setText(strBlank);
	}
}
