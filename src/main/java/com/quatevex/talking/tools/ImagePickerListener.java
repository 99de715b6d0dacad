/*
 * Routes the picker dialog's choice: item 0 starts the camera, and any other item opens the
 * gallery.
 */
package com.quatevex.talking.tools;

import android.content.DialogInterface;

/**
 * 
 * 图片选择事件处理器
 *
 */
class ImagePickerListener implements DialogInterface.OnClickListener
{
	final ImagePicker picker;

	ImagePickerListener(ImagePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == 0)
		{
			picker.startCamera();
		}
		else
		{
			picker.pickFromGallery();
		}
	}
}
