/*
 * Two jobs share one Context and a main-looper Handler. listImageFolders queries the media store's
 * image paths and groups them by parent folder. loadImage decodes a small bitmap on a new thread,
 * then posts it back so the callback runs on the UI thread.
 */
package com.zenvevan;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the device's image folders and loads small thumbnails off the UI thread.
 */
public class ImageLoader {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** One FileTraversal per folder holding images, in the media store's order. */
	public List listImageFolders() {
		// A LinkedHashMap keyed by the folder's absolute path keeps first-seen order and merges
		// every image of one folder into a single entry.
		Map<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path == null) {
					continue;
				}
				File dir = new File(path).getParentFile();
				// A path with no parent folder is grouped under the empty key.
				String key = dir == null ? "" : dir.getAbsolutePath();
				FileTraversal folder = folders.get(key);
				if (folder == null) {
					folder = new FileTraversal();
					folder.fileName = dir == null ? "" : dir.getName();
					folders.put(key, folder);
				}
				folder.files.add(path);
			}
			cursor.close();
		}
		return new ArrayList(folders.values());
	}

	/** Decodes a thumbnail of about 100 px in the background and hands it to the callback on the UI thread. */
	public void loadImage(final ImageView imageView, final ImageLoadListener callback, final String path) {
		if (path == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				// The first pass reads only the size. The sample size is the longer side divided
				// by 100, and at least 1, so a 4000x3000 picture gets 40 and a 90x60 one gets 1.
				options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 100);
				options.inJustDecodeBounds = false;
				final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				// A file that cannot be decoded gives null, and then the callback is never called.
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onImageLoaded(imageView, bitmap);
						}
					});
				}
			}
		}.start();
	}
}
