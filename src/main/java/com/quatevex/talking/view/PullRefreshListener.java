/*
 * Reacts to the pull-to-refresh widget. When a() holds, it reloads from the start. When b() holds,
 * it loads the next page unless the last fetch returned fewer than 10 posts. Both paths then
 * expand all groups, call m() and refresh the adapter.
 */
package com.quatevex.talking.view;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;
import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.R;

// 下拉刷新监听器
class PullRefreshListener implements l {
	final MySelfCircle circle;

	PullRefreshListener(MySelfCircle circle) {
		this.circle = circle;
	}

	@Override
	public void a(e refreshView) {
		if (circle.pullToRefreshList.a()) {
			// 重新加载数据
			circle.reloadFromStart();
		} else if (circle.pullToRefreshList.b()) {
			// 10 is the count RefreshListTask passes to getDynamicPage; e.g. hasPending 7 shows
			// the toast, calls m() and returns without touching the adapter.
			if (circle.hasPending < 10) {
				BaseActivity.toaster.show(circle.getResources().getString(R.string.no_pending));
				// 刷新完毕
				circle.pullToRefreshList.m();
				return;
			}
			// 上拉加载更多
			circle.loadNextPage();
		}
		// 展开所有组
		circle.expandAllGroups();
		// 刷新完毕
		circle.pullToRefreshList.m();
		// 通知适配器数据改变
		circle.adapter.notifyDataSetChanged();
	}

}
