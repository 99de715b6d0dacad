/*
 * Displays a loaded preview image in its ImageView without caching it, unlike the two adapter
 * callbacks.
 */
package com.zenvevan;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImgsImageCallback implements ImageLoadListener {
	final ImgsActivity activity;

	ImgsImageCallback(final ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(ImageView iv, Bitmap bitmap) {
		iv.setImageBitmap(bitmap);

	}

}
