/*
 * Handles the choice in the photo source dialog. Choice 0 launches the camera with an output file;
 * any other choice opens the image picker.
 */
package com.quatevex.talking.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PhotoPickerDialogListener implements DialogInterface.OnClickListener {
  final CirclePublish activity;

  PhotoPickerDialogListener(CirclePublish activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      Uri uri = Uri.fromFile(activity.createCameraFile());
      intent.putExtra("output", uri);
      String[] split = uri.toString().split("//");
      activity.pickedPath = split[1];
      // Request code 2 marks this as the camera result when it comes back.
      activity.startActivityForResult(intent, 2);
    }
    else
      activity.openImagePicker();
  }
}
