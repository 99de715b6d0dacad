/*
 * Fetches one page of chat messages for the current user, filtered by the activity's static query
 * type. It records the count and broadcasts whether the bottom text view should show, then appends
 * the messages to the chat list.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

import java.util.List;

/**
 * Loads a page of the static user's chat messages, with a loading dialog shown while
 * it runs.
 */
class LoadChatMessagesTask extends ConditionalAsyncTask {
  /**
   * This 1-based index is passed straight to the API.
   */
  private final int pageIndex;
  /**
   * Set in the background step and read in the finish step; a null value leaves the list
   * unchanged.
   */
  private List messages;
  final ChatTeacherActivity activity;

  LoadChatMessagesTask(ChatTeacherActivity activity, Context context, int pageIndex) {
    super(context);
    this.activity = activity;
    this.pageIndex = pageIndex;
  }

  protected Void loadMessages(Integer[] values) {
    messages = activity.chatApi.getForUserPage(BaseActivity.userId, ChatTeacherActivity.queryType, pageIndex);
    if (messages != null) {
      activity.loadedCount = messages.size();
      // The check assumes pages of 10. For example, 4 items hide the bottom view, while 10 or more
      // show it.
      if (activity.loadedCount < 10) {
        activity.broadcastIntent.setAction("bottom_textview_gone");
        activity.broadcastIntent.putExtra("msg", "bottom_textview_gone");
        activity.sendBroadcast(activity.broadcastIntent);
      } else {
        activity.broadcastIntent.setAction("bottom_textview_gone");
        activity.broadcastIntent.putExtra("msg", "bottom_textview_visible");
        activity.sendBroadcast(activity.broadcastIntent);
      }
    } else {
      // A null reply sets the count to 0 and hides the bottom view.
      activity.loadedCount = 0;
      // Every branch sends the same action; only the msg extra differs.
      activity.broadcastIntent.setAction("bottom_textview_gone");
      activity.broadcastIntent.putExtra("msg", "bottom_textview_gone");
      activity.sendBroadcast(activity.broadcastIntent);
    }
    return null;
  }

  protected void onLoadFinished(Void result) {
    if (messages != null) {
      activity.addItems(messages);
    }

    // Page 1 builds the adapter through the handler; any other page notifies the
    // current one.
    if (pageIndex == 1)
      activity.handler.sendEmptyMessage(0);
    else {
      // Relies on an adapter already built by an earlier page-1 load.
      activity.adapter.notifyDataSetChanged();
    }
    LoadingDialog.dismissLoading();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return loadMessages((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
    LoadingDialog.showLoading(activity);
  }

  @Override
  protected void onPostExecute(Object result) {
    onLoadFinished((Void) result);
  }
}
