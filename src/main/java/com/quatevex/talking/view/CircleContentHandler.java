package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 follows a praise and adds the praiser; message 1 follows a refresh and adds a
 * comment.
 */
class CircleContentHandler extends Handler {
  final CircleContentAll activity;

  CircleContentHandler(CircleContentAll activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        activity.addPraiser();
        break;
      case 1:
        activity.addComment();
    }
  }
}
