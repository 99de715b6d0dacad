/*
 * Runs the second half of a circle post. Message 0 arrives after the picture upload and starts
 * publishing with the upload's result; message 1 reports the submit result.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class CirclePublishHandler extends Handler {
  final CirclePublish activity;

  CirclePublishHandler(CirclePublish activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // By this point cameraPath holds the reply that the image task wrote, not the local camera
        // file path.
        activity.publish(activity.cameraPath, activity, activity.contentText);
        break;
      case 1:
        activity.onSubmitResult();
    }
  }
}
