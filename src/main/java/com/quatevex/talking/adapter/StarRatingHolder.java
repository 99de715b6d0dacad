/*
 * Keeps the avatar, name, label and five star views of one rating row, filled by ViewInjector from
 * their @ViewId ids.
 */
package com.quatevex.talking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.talking.R;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

import java.util.List;

class StarRatingHolder {
	final StarRatingAdapter owner;
	@ViewId(id = R.id.StarAvatarView)
	ImageView avatarView;
	@ViewId(id = R.id.StarNameView)
	TextView nameView;
	@ViewId(id = R.id.StarLabelView)
	TextView labelView;
	@ViewId(id = R.id.StarOne)
	ImageView starOne;
	@ViewId(id = R.id.StarTwo)
	ImageView starTwo;
	@ViewId(id = R.id.StarThree)
	ImageView starThree;
	@ViewId(id = R.id.StarFour)
	ImageView starFour;
	@ViewId(id = R.id.StarFive)
	ImageView starFive;

	/**
	 * This list is not injected. StarRatingAdapter fills it with starOne to starFive, in that
	 * order, when the row is inflated, so the stars can be set by index.
	 */
	List stars;

	public StarRatingHolder(StarRatingAdapter adapter, View view) {
		this.owner = adapter;
		ViewInjector.injectViews(this, view);
	}
}
