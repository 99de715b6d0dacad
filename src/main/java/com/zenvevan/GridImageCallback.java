/*
 * Receives the loaded image for one grid cell, caches it in the grid adapter's bitmaps array at
 * that cell's position so later getView calls skip reloading, and displays it.
 */
package com.zenvevan;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class GridImageCallback implements ImageLoadListener {

	int position;

	final ImageGridAdapter adapter;

	public GridImageCallback(final ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onImageLoaded(ImageView iv, Bitmap bitmap) {
		adapter.bitmaps[position] = bitmap;
		iv.setImageBitmap(bitmap);

	}

}
