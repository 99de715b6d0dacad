package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 follows a successful image upload; message 1 follows a finished question save.
 */
class AskingHandler extends Handler {
  final AskingActivity activity;

  AskingHandler(AskingActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        activity.onImageUploaded();
        break;
      case 1:
        activity.onQuestionSaved();
    }
  }
}
