/*
 * Supplies the rows of the folder list, where each data item is a map holding the folder name, the
 * file count text and the first image's path. A row view is inflated once per position and kept in
 * convertViews instead of being recycled. The first time a position is shown, its thumbnail is
 * loaded through ImageLoader, and AdapterImageCallback writes it into thumbnails so that later
 * calls can reuse it.
 */
package com.zenvevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ImageFileAdapter extends BaseAdapter {

	Context context;
	List data;
	/**
	 * One cached bitmap slot per data item, sized once from data.size(), so positions beyond the
	 * original size have no slot.
	 */
	Bitmap[] thumbnails;
	ImageLoader imageLoader;
	/**
	 * A fixed-size list of nulls from Arrays.asList: set replaces entries, but the size cannot
	 * change.
	 */
	List convertViews;
	/**
	 * These keys must match the keys that ImgFileListActivity puts into each row map.
	 */
	String imgPathKey = "imgpath";

	String fileCountKey = "filecount";

	String fileNameKey = "filename";

	public ImageFileAdapter(Context context, List data) {
		super();
		this.context = context;
		this.data = data;
		thumbnails = new Bitmap[data.size()];
		imageLoader = new ImageLoader(context);
		convertViews = Arrays.asList(new View[data.size()]);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View newView = null;
		final ImageFileViewHolder holder;

		// The recycled convertView that Android passes in is ignored, so each position keeps its
		// own view and no view is shared between positions.
		if (convertViews.get(position) == null) {
			holder = new ImageFileViewHolder(this);
			newView = LayoutInflater.from(context).inflate(
					R.layout.file_image_item, null);
			holder.thumbnail = (ImageView) newView.findViewById(R.id.thumbnail);
			holder.fileCountText = (TextView) newView
					.findViewById(R.id.fileCountTextView);
			holder.fileNameText = (TextView) newView
					.findViewById(R.id.fileNameTextView);
			newView.setTag(holder);
			convertViews.set(position, newView);

		} else {
			holder = (ImageFileViewHolder) ((View)convertViews.get(position)).getTag();
			newView = (View) convertViews.get(position);
		}
		holder.fileNameText.setText((String) (((HashMap) data.get(position))
				.get(fileNameKey)));
		holder.fileCountText.setText((String) (((HashMap) data.get(position))
				.get(fileCountKey)));

		// Load the thumbnail once, afterwards reuse the cached bitmap
		if (thumbnails[position] == null) {

				// The slot stays null until the callback fires, so a repeated getView for this
				// position before then starts another load.
				imageLoader.loadImage(holder.thumbnail,
						new AdapterImageCallback(this, position),
						(String) (((HashMap) data.get(position))
								.get(imgPathKey)));

			
		} else {
			holder.thumbnail.setImageBitmap(thumbnails[position]);
		}

		return newView;
	}

}
