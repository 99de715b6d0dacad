/*
 * Keeps the cover, name, status icon, price, description and play-button views of one item row.
 * ViewInjector fills them from their @ViewId ids, so HeaderListAdapter can rebind a recycled row
 * without searching its layout again.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

class ItemHolder {
	final HeaderListAdapter adapter;
	@ViewId(id = R.id.CoverView)
	ImageView coverView;
	@ViewId(id = R.id.NameView)
	TextView nameView;
	@ViewId(id = R.id.StatusIcon)
	ImageView statusIcon;
	@ViewId(id = R.id.PriceView)
	TextView priceView;
	@ViewId(id = R.id.DescView)
	TextView descView;
	@ViewId(id = R.id.PlayButton)
	ImageView playButton;

	public ItemHolder(HeaderListAdapter adapter, View view) {
		this.adapter = adapter;
		ViewInjector.injectViews(this, view);
	}
}
