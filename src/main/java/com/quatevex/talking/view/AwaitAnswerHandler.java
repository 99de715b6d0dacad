/*
 * Routes messages for the answer-waiting screen. Message 0 is sent after page 1 loads and rebuilds
 * the screen's adapter; other codes are ignored.
 */
package com.quatevex.talking.view;

import android.os.Handler;
import android.os.Message;

class AwaitAnswerHandler extends Handler {
  final AwaitAswer activity;

  AwaitAnswerHandler(AwaitAswer activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        activity.setupAdapter();
        break;
    }
  }
}
