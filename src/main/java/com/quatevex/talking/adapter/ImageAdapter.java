package com.quatevex.talking.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatevex.talking.R;

import java.util.List;

/**
 * <p Description="Grid列表适配器">
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * The row count from the last getCount call. getView uses it to find the last tile, which is
	 * the add tile.
	 */
	private int count;

	private List paths;

	private String currentPath;

	private Bitmap currentBitmap;

	private BitmapFactory.Options options;

	private Bitmap lastBitmap;

	private Activity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            activity
	 * @param paths
	 *            paths
	 */
	public ImageAdapter(Activity activity, List paths) {
		// paths is the caller's list. getCount may remove its first element.
		this.activity = activity;
		this.paths = paths;
	}

	/**
	 * Decodes a thumbnail in two passes. The first reads only the size. The second decodes with a
	 * sample size based on a 70 px target.
	 */
	private Bitmap decodeSampled(String p) {
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeFile(p, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		int scaleW = options.outWidth / 70;
		int scaleH = options.outHeight / 70;
		// The larger ratio is used. For example, 1400×700 gives 20 and 10, so 20. An image under
		// 70 px gives 0, which the decoder treats as 1.
		int s = scaleW > scaleH ? scaleW : scaleH;
		options.inJustDecodeBounds = false;
		options.inSampleSize = s;

		lastBitmap = BitmapFactory.decodeFile(p, options);
		return lastBitmap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {

		// Each call decodes the first path. If it decodes, there is one tile per path plus the add
		// tile, so 3 paths give 4. If not, it is removed and the rest still get their tiles.
		int size = paths.size();
		if (size > 0) {
			currentPath = (String) paths.get(0);
			currentBitmap = decodeSampled(currentPath);
		}
		if (currentBitmap != null) {
			count = paths.size() + 1;
		} else {
			if (size > 0) {
				paths.remove(0);
			}
			count = paths.size() + 1;
		}
		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(activity, R.layout.item_image, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.i_image);
		// The last position, count - 1, is always the add tile.
		if (count == position + 1) {
			imageView.setImageResource(R.drawable.add_image);
		} else {
			// Each image is decoded again from its file on every call, because no view or bitmap
			// is reused.
			if (paths.size() != 0) {
				currentPath = (String) paths.get(position);
				currentBitmap = decodeSampled(currentPath);
				if (currentBitmap != null) {
					imageView.setImageBitmap(currentBitmap);
				}
			}
		}
		return view;
	}

}
