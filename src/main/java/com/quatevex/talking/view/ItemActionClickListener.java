package com.quatevex.talking.view;

import android.view.View;

import com.quatevex.talking.model.GroupInfo;

// 评论条目点击监听器
class ItemActionClickListener implements View.OnClickListener {

	final MySelfCircle circle;
	private final int action;
	private final int position;
	private final int commentId;
	private final int childIndex;

	ItemActionClickListener(MySelfCircle circle, int action, int position, int commentId, int childIndex) {
		this.circle = circle;
		this.action = action;
		this.position = position;
		this.commentId = commentId;
		this.childIndex = childIndex;
	}

	@Override
	public void onClick(View v) {
		// Actions 2 and 3 both delete a comment, only for a non-zero value. Action 1 passes the group's
		// member count. Any other action only dismisses the dialog.
		switch (action) {
		case 1:
			int dynamicId = ((GroupInfo) circle.circleGroups.get(position)).getMemberCount();
			// 删除动态
			circle.deleteCircle(dynamicId, position);
			break;
		case 2:
			if (commentId != 0) {
				// 删除评论
				circle.deleteComment(commentId, childIndex, position);
			}
			break;
		case 3:
			if (commentId != 0) {
				// 删除评论
				circle.deleteComment(commentId, childIndex, position);
			}
			break;
		}
		circle.confirmDialog.dismiss();
	}

}
