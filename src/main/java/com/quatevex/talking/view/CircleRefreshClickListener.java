/*
 * On a click, asks the circle screen to show its input field.
 */
package com.quatevex.talking.view;

import android.view.View;

class CircleRefreshClickListener implements View.OnClickListener {
  final CircleContentAll activity;

  CircleRefreshClickListener(CircleContentAll activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.showInput();
  }
}
