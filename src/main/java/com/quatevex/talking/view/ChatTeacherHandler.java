/*
 * Routes message 0 to rebuild the chat screen's adapter. That message is sent once the first page
 * of chat messages has loaded.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class ChatTeacherHandler extends Handler {
  final ChatTeacherActivity activity;

  ChatTeacherHandler(ChatTeacherActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        activity.setupAdapter();
    }
  }
}
