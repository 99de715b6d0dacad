/*
 * Supplies the image grid for one folder, with one cell per path in paths. Like the folder
 * adapter, it keeps one inflated view per position instead of recycling convertView. Each image is
 * loaded once via ImageLoader with a GridImageCallback that fills bitmaps. Every getView call
 * attaches a GridItemClickListener to the cell.
 */
package com.zenvevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quatevex.talking.R;

import java.util.Arrays;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{

	Context context;
	List paths;
	ItemCheckListener checkListener;
	ImageLoader imageLoader;
	List convertViews;

	/**
	 * Public cache of loaded images indexed by position and written by GridImageCallback; it is
	 * sized once from the path count.
	 */
	public Bitmap[] bitmaps;

	public ImageGridAdapter(Context context, List data, ItemCheckListener checkListener)
	{
		super();
		this.context = context;
		this.paths = data;
		this.checkListener = checkListener;
		bitmaps = new Bitmap[paths.size()];
		imageLoader = new ImageLoader(context);
		// A fixed-size list of nulls, one per path: set replaces entries, but the size cannot
		// change.
		convertViews = Arrays.asList(new View[paths.size()]);
	}

	@Override
	public int getCount()
	{

		return paths.size();
	}

	@Override
	public Object getItem(int arg0)
	{

		return paths.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{

		return arg0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View newView=null;
		GridViewHolder holder;
		// A view is inflated the first time a position is requested, in whatever order positions
		// arrive, and stored at that position.
		if(convertViews.get(position) == null){
			newView = LayoutInflater.from(context).inflate(R.layout.chose_img_item,null);
			holder = new GridViewHolder(this);
			holder.thumbnail=(ImageView) newView.findViewById(R.id.imageView1);
			holder.checkBox=(CheckBox) newView.findViewById(R.id.checkbox_choese);
			newView.setTag(holder);
			
			convertViews.set(position, newView);
		}else{
			holder = (GridViewHolder) ((View)convertViews.get(position)).getTag();
			newView=(View) convertViews.get(position);
		}
		// A null slot means no load has finished yet, so repeated calls before then start more
		// loads.
		if (bitmaps[position] == null)
		{

				
				imageLoader.loadImage(holder.thumbnail, new GridImageCallback(this, position),
						(String) paths.get(position));
				
		}else{
			Bitmap image = bitmaps[position];
			holder.thumbnail.setImageBitmap(image);
		}
		// Each call sets a new listener, which replaces the previous one on the same cached view.
		newView.setOnClickListener(new GridItemClickListener(this,position,holder.checkBox));
		return newView;
	}
	

}
