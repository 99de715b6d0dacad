/*
 * Loads one page of up to 10 questions for HomeFragmentListView off the UI thread, then merges it
 * into the host's list on the UI thread. In the background it marks messages viewed when
 * AppState.rowCount is above 0. It also stores the page size in host.itemCount and broadcasts
 * whether the bottom text view should show. handleResult then resets the unread state, appends the
 * page, redraws, advances the host's page and dismisses the loading dialog opened in onPreExecute.
 */
package com.quatevex.talking;

import android.content.Context;
import android.view.View;

import java.util.List;

import com.quatevex.talking.api.MessageCountApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

class ChatListLoader extends ConditionalAsyncTask {
    final HomeFragmentListView host;
    private final int pageIndex;
    /**
     * Result of markMessagesViewed. It stays 0 when rowCount was 0 and the call is skipped, and
     * only a value of 1 triggers the reset in handleResult.
     */
    private int viewed;
    private List items;

    ChatListLoader(HomeFragmentListView host, Context ctx, int page) {
        super(ctx);
        this.host = host;
        pageIndex = page;
    }

    protected Void loadItems(Integer... args) {
        if (AppState.rowCount > 0) viewed = new MessageCountApi().markMessagesViewed(BaseActivity.userId);
        items = host.dataSource.loadQuestionPage(host.labelIds, null, pageIndex, 10);
        if (items != null) {
            host.itemCount = items.size();
            // A short page, say 7 items, hides the bottom text, while a full page of 10 shows it.
            // The action is the same in both branches and only the msg extra differs.
            if (host.itemCount < 10) {
                host.parentActivity.launchIntent.setAction("bottom_textview_gone");
                host.parentActivity.launchIntent.putExtra("msg", "bottom_textview_gone");
                host.parentActivity.sendBroadcast(host.parentActivity.launchIntent);
            } else {
                host.parentActivity.launchIntent.setAction("bottom_textview_gone");
                host.parentActivity.launchIntent.putExtra("msg", "bottom_textview_visible");
                host.parentActivity.sendBroadcast(host.parentActivity.launchIntent);
            }
        } else {
            // A null page is treated as empty.
            host.itemCount = 0;
            host.parentActivity.launchIntent.setAction("bottom_textview_gone");
            host.parentActivity.launchIntent.putExtra("msg", "bottom_textview_gone");
            host.parentActivity.sendBroadcast(host.parentActivity.launchIntent);
        }
        return null;
    }

    protected void handleResult(Void result) {
        if (viewed == 1) {
            host.parentActivity.bottomTextView.setVisibility(View.GONE);
            AppState.rowCount = 0;
        }
		// Runs after the reset above, so a viewed of 1 always skips this clear.
		if (host.itemCount > 0 && AppState.rowCount > 0) {
			host.dataList.clear();
		}
        if (items != null) host.appendItems(items, pageIndex);
        // Page 1 redraws through the handler; other pages only notify the adapter.
        if (pageIndex == 1) {
            host.uiHandler.sendEmptyMessage(0);
        } else {
            host.adapter.notifyDataSetChanged();
        }
        host.nextPage();
        LoadingDialog.dismissLoading();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadItems((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.handleResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.showLoading(host.getActivity());
    }
}
