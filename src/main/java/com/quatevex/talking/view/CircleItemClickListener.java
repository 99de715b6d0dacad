package com.quatevex.talking.view;

import android.view.View;

/**
 * The row position is fixed when the listener is built, so each row loads its own page.
 */
class CircleItemClickListener implements View.OnClickListener {
  private final int position;
  final CircleContentAll activity;

  CircleItemClickListener(CircleContentAll activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public void onClick(View v) {
    activity.loadPage(position);
  }
}
