/*
 * Shows a list with one header row above rows built from TeacherDetail items. Position 0 is the
 * header: its views are kept in adapter fields and filled by refresh from the info object that
 * mode selects. Every other position maps to items.get(position - 1) and fills an ItemHolder kept
 * in the row's tag. Clicks on header and item pictures open BigPicturep through
 * HeaderPictureClickListener and ItemPictureClickListener.
 */
package com.quatevex.talking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;
import com.quatevex.talking.model.DetailInfo;
import com.quatevex.talking.model.HomeInfo;
import com.quatevex.talking.model.RecordInfo;
import com.quatevex.talking.model.TeacherDetail;
import com.quatevex.talking.tools.DateFormatter;
import com.quatevex.talking.tools.UrlUtils;

import java.util.List;

public class HeaderListAdapter extends BaseAdapter {
	Context context;
	final int TYPE_HEADER = 0;
	final int TYPE_ITEM = 1;
	private HomeInfo courseInfo;
	private RecordInfo orderInfo;
	private TeacherDetail currentItem;
	private List items;
	private String label;
	/**
	 * Each constructor sets only one of courseInfo, orderInfo and lessonInfo, so mode has to name
	 * the one that was set. refresh reads only the object for mode 1, 2 or 3, and any other mode
	 * binds nothing.
	 */
	private int mode;

	/**
	 * Header views are assigned only when the header row is inflated in getView. refresh and
	 * bindHeader write to these fields, so they rely on the header having been inflated at least
	 * once.
	 */
	private TextView titleView;
	private TextView subtitleView;
	private TextView infoView;
	private TextView timeView;
	private ImageView headerImage;
	private DetailInfo lessonInfo;

	public HeaderListAdapter(Context context, List items,
			DetailInfo lessonInfo, String label, int mode) {
		this.context = context;
		this.items = items;
		this.lessonInfo = lessonInfo;
		this.label = label;
		this.mode = mode;
	}

	public HeaderListAdapter(Context context, List items,
			HomeInfo courseInfo, String label, int mode) {
		this.context = context;
		this.items = items;
		this.courseInfo = courseInfo;
		this.label = label;
		this.mode = mode;
	}

	public HeaderListAdapter(Context context, List items,
			RecordInfo orderInfo, String label, int mode) {
		this.context = context;
		this.items = items;
		this.orderInfo = orderInfo;
		this.label = label;
		this.mode = mode;
	}

	/**
	 * One extra row is counted for the header: three items give four rows, and position 2 shows
	 * items.get(1).
	 */
	public int getCount() {
		return items.size() + 1;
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
		return position == 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ItemHolder itemHolder = null;

		int viewType = getItemViewType(position);
		// if convertView recycle.
		if (convertView != null) {
			switch (viewType) {
			case TYPE_HEADER:
				break;
			case TYPE_ITEM:
				itemHolder = (ItemHolder) convertView.getTag();
				break;
			}

			view = convertView;
		} else {
			// inflate the convertView by view type
			switch (viewType) {
			case TYPE_HEADER:
				view = View.inflate(this.context,
						R.layout.snippet_test_header_info, null);

				titleView = (TextView) view.findViewById(R.id.TitleView);
				subtitleView = (TextView) view.findViewById(R.id.SubtitleView);
				infoView = (TextView) view.findViewById(R.id.InfoView);
				timeView = (TextView) view.findViewById(R.id.TimeView);
				headerImage = (ImageView) view.findViewById(R.id.HeadrImage);

				break;
			case TYPE_ITEM:
				view = View.inflate(this.context, R.layout.snippet_test_item,
						null);
				itemHolder = new ItemHolder(this, view);

				view.setTag(itemHolder);

				break;
			}
		}

		switch (viewType) {
		case TYPE_HEADER:
			refresh();
			break;
		case TYPE_ITEM:
			this.currentItem = (TeacherDetail) this.items.get(position - 1);
			String strName = this.currentItem.getPhone();
			itemHolder.nameView.setText(strName);
			String strPrice = this.currentItem.getAddress();
			strPrice = DateFormatter.format(strPrice);
			itemHolder.priceView.setText(strPrice);
			String strDescription = this.currentItem.getBio();
			itemHolder.descView.setText(strDescription);

			// A course count of exactly 1 shows ic_bf_stus; 0, 2 or any other value shows the lock
			// icon.
			int status = this.currentItem.getCourseCount();
			if (status == 1) {
				itemHolder.statusIcon.setImageResource(R.drawable.ic_bf_stus);
			} else {
				itemHolder.statusIcon.setImageResource(R.drawable.ic_lock_stus);
			}

			String coverPath = this.currentItem.getEmail();
			String videoPath = this.currentItem.getWebsite();
			// Without a cover path the image is cleared and a round background is shown, so a
			// recycled row doesn't keep an earlier cover.
			if (coverPath != null) {
				BaseActivity.largeImageLoader.display(itemHolder.coverView,
						coverPath);
			} else {
				itemHolder.coverView.setBackgroundResource(R.drawable.bg_round);
				itemHolder.coverView.setImageDrawable(null);
			}

			// The play button is made visible only for a non-empty video path, and its click opens
			// that raw path; otherwise it is hidden, as a recycled row may have shown it.
			if (!TextUtils.isEmpty(videoPath)) {
				itemHolder.playButton.setVisibility(View.VISIBLE);
				BaseActivity.smallImageLoader.display(itemHolder.playButton,
						UrlUtils.buildImageUrl(videoPath));
				itemHolder.playButton
						.setOnClickListener(new ItemPictureClickListener(this, videoPath));
			} else {
				itemHolder.playButton.setVisibility(View.GONE);
			}

			break;
		}

		return view;
	}

	/**
	 * The image is shown and made clickable only when it is non-empty and doesn't contain the text
	 * "null"; otherwise the image view is left as it was. The time text is passed through
	 * DateFormatter before display.
	 */
	private void bindHeader(String image, String title, String subtitle,
			String info, String time) {
		if (!TextUtils.isEmpty(image) && !image.contains("null")) {
			headerImage.setVisibility(View.VISIBLE);
			BaseActivity.smallImageLoader.display(headerImage, image);
			headerImage.setOnClickListener(new HeaderPictureClickListener(this, image));
		}

		titleView.setText(title);
		subtitleView.setText(subtitle);
		infoView.setText(info);
		timeView.setText(DateFormatter.format(time));
	}

	/**
	 * The label given to the constructor always becomes the subtitle. The other header texts come
	 * from the info object for the current mode, and that object's picture path is first passed
	 * through UrlUtils.buildImageUrl.
	 */
	public void refresh() {
		switch (mode) {
		case 1:
			bindHeader(UrlUtils.buildImageUrl(this.courseInfo.getSrcPath()), this.courseInfo
					.getContentStrs(), label, this.courseInfo.getHeaderPath(),
					this.courseInfo.getQDate());
			break;
		case 2:
			bindHeader(UrlUtils.buildImageUrl(this.orderInfo.getSubtitle()), this.orderInfo
					.getTitle(), label, this.orderInfo.getFooter(),
					this.orderInfo.getRemark());
			break;
		case 3:
			bindHeader(UrlUtils.buildImageUrl(this.lessonInfo.getColorHex()), this.lessonInfo
					.getCode(), label, this.lessonInfo.getDescription(),
					this.lessonInfo.getLabel());
			break;
		}
	}

}
