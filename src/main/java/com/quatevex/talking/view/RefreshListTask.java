/*
 * Fetches a page of posts in the background into circle.pendingGroups and hasPending. On the UI
 * thread it then merges them, expands all groups, calls m(), refreshes the adapter, calls nextPage
 * and closes the loading dialog. With mode 1 and action 1, message 5 (clearCircles) is posted when
 * new posts arrive and the list is non-empty. With mode 1 and action 2, the old list is cleared
 * before merging.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

// 刷新列表事务类
class RefreshListTask extends ConditionalAsyncTask {
	private final int mode;
	private final int action;
	final MySelfCircle circle;

	RefreshListTask(MySelfCircle circle, Context context, int mode, int action) {
		super(context);
		this.circle = circle;
		this.mode = mode;
		this.action = action;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.showLoading(circle);
	}

	protected Void refreshList(Integer... params) {
		// 到服务器查询列表
		circle.pendingGroups = circle.dataService.getDynamicPage(mode, 10,
				BaseActivity.userId);
		// A null result leaves hasPending at its previous value.
		if (circle.pendingGroups != null) {
			circle.hasPending = circle.pendingGroups.size();
		}
		if (mode == 1 && action == 1 && circle.hasPending > 0 && circle.circleGroups.size() > 0) {
			circle.handler.sendEmptyMessage(5);
		}
		if (mode == 1 && action == 2) {
			// 先清空原来的列表
			if (circle.circleGroups != null) {
				if (circle.pendingGroups != null) {
					// Clearing only when posts came back keeps the current list if the fetch
					// returns nothing.
					if (circle.hasPending > 0) {
						circle.circleGroups.clear();
					}
				}
			}
		}

		return null;
	}

	protected void handleRefresh(Void result) {
		if (circle.handler != null) {
			// mergePending runs only for a non-null page, but the list is still expanded and
			// refreshed either way.
			if (circle.pendingGroups != null) {
				circle.mergePending();
			}
			circle.expandAllGroups();
			circle.pullToRefreshList.m();
			circle.adapter.notifyDataSetChanged();
			circle.nextPage();
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return refreshList((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleRefresh((Void) result);
	}

}
