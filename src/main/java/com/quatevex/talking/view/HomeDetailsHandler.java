/*
 * Applies the results of the detail screen's background work: it rebuilds the list, turns the
 * image upload reply into a full URL, and reloads the answers after a post.
 */
package com.quatevex.talking.view;

import android.os.Handler;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.UrlUtils;

/**
 * Message 0 sets up the list, 1 follows an image upload, and 2 reports a post result held in
 * saveResult.
 */
class HomeDetailsHandler extends Handler {
  final HomeActivityListViewDetails activity;

  HomeDetailsHandler(HomeActivityListViewDetails activity) {
    this.activity = activity;
  }

  public void handleMessage(android.os.Message msg) {
    switch (msg.what) {
      case 0:
        activity.setupListAdapter();
        break;
      case 1:
        activity.handleUploadResult();
        activity.uploadedUrl = UrlUtils.buildImageUrl(activity.imageUrl);
        break;
      case 2:
        // Only an exact match with the fixed success text clears the list and resets the draft,
        // image and uploaded URL. Any other reply leaves them as they are.
        if (activity.saveResult.equals("上传成功")) {
          activity.listItems.clear();
          // Reloads from page 1 with a page size of 100 after the clear, so the list is rebuilt
          // rather than appended to.
          activity.loadAnswerPage(activity.itemId, 1, 100);
          activity.uploadedUrl = null;
          activity.draftText = null;
          activity.imageUrl = null;
        }
        // The server's reply is shown as a toast in both cases.
        BaseActivity.ToastUtil.show(activity.saveResult);
    }
  }
}
