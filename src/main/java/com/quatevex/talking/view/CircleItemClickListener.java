package com.quatevex.talking.view;

import android.view.View;

/**
 * The post id is fixed when the listener is built, so each popup praises its own post.
 */
class CircleItemClickListener implements View.OnClickListener {
  private final int dynamicId;
  final CircleContentAll activity;

  CircleItemClickListener(CircleContentAll activity, int dynamicId) {
    this.activity = activity;
    this.dynamicId = dynamicId;
  }

  public void onClick(View v) {
    activity.praise(dynamicId);
  }
}
