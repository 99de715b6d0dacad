/*
 * Toggles an image's selection when its grid cell is tapped, limiting the choice to a single
 * image. All selection state lives on ImgsActivity: selectedCount, selectedPosition, selectedFiles
 * and selectedViews.
 */
package com.zenvevan;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quatevex.talking.BaseActivity.ToastUtil;

class ItemCheckHandler implements ItemCheckListener {

	final ImgsActivity activity;

	ItemCheckHandler(final ImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(View view, int position, CheckBox checkBox) {
		String path = (String) activity.traversal.files.get(position);

		// At most one image may be selected
		if (activity.selectedCount < 1) {
			checkBox.setChecked(true);
			Log.i("img", "img choise position->" + position);
			ImageView imgView = activity.createImageView(path, position, checkBox);
			if (imgView != null) {
				// The view and path are stored only when a view was created, but the count and
				// position are updated in either case.
				activity.selectedViews.put(position, imgView);
				activity.selectedFiles.add(path);
			}
			activity.selectedCount++;
			activity.selectedPosition = position;

		} else {

			// Tapping the already chosen position deselects it and frees the single slot, while
			// tapping any other position only shows a toast.
			if (activity.selectedPosition == position) {
				checkBox.setChecked(false);
				activity.selectedFiles.remove(path);
				activity.selectedCount--;
			} else {
				ToastUtil.show("最多只能添加1张图片");
			}
		}

	}
}
