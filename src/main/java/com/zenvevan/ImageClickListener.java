/*
 * Handles a click on a selected-image preview by unchecking the grid checkbox it was created with
 * and removing that image's path from the activity's selected file list.
 */
package com.zenvevan;

import android.view.View;
import android.widget.CheckBox;

class ImageClickListener implements View.OnClickListener {
	final ImgsActivity activity;

	public ImageClickListener(final ImgsActivity activity, String image_path,
			CheckBox checkBox) {
		this.activity = activity;
		this.imagePath = image_path;
		this.checkBox = checkBox;
	}

	String imagePath;

	CheckBox checkBox;

	@Override
	public void onClick(View v) {
		checkBox.setChecked(false);
		activity.selectedFiles.remove(imagePath);
	}
}
