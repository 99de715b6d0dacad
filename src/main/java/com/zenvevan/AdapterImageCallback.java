/*
 * Receives the loaded thumbnail for one folder row, stores it in that row's slot of the adapter's
 * thumbnails cache so later getView calls reuse it, and shows it.
 */
package com.zenvevan;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AdapterImageCallback implements ImageLoadListener {

	private final int position;
	final ImageFileAdapter adapter;

	AdapterImageCallback(final ImageFileAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onImageLoaded(ImageView iv, Bitmap bitmap) {
		adapter.thumbnails[position] = bitmap;
		iv.setImageBitmap(bitmap);
	}

}
