/*
 * Guards post deletion: the post's capacity value is compared with BaseActivity.userId, and only
 * on a match does the confirm dialog open with action 1 and this group index.
 */
package com.quatevex.talking.view;

import android.view.View;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.model.GroupInfo;

// 删除问答监听器
class DeleteClickListener implements View.OnClickListener {
	final CircleExpandableAdapter adapter;
	private final int groupIndex;

	DeleteClickListener(CircleExpandableAdapter adapter, int groupIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onClick(View v) {
		// Read at click time, so groupIndex must still point into circleGroups.
		int owner = ((GroupInfo) adapter.circle.circleGroups.get(groupIndex)).getCapacity();
		// 只能删除自己的记录
		if (BaseActivity.userId == owner) {
			adapter.circle.showConfirmDialog("确认删除么？", null, 1, 0, 0, groupIndex);
		} else {
			BaseActivity.toaster.show("不是自己的动态，不能删除!");
		}
	}
}
