/*
 * Handles a click on a comment's delete control. If the comment's getCapacity value matches
 * BaseActivity.userId, the circle screen asks to confirm deletion with the comment's rank, the
 * page and the index. Otherwise the same dialog shows a refusal with zero values.
 */
package com.quatevex.talking.view;

import android.view.View;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.model.GroupInfo;

class DeleteCommentListener
    implements android.view.View.OnClickListener
{

    private final GroupInfo comment;
    private final int index;
    private final int page;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        if (comment.getCapacity() == BaseActivity.userId)
        {
            // Subtracts 1 from page, so a listener built with page 3 confirms deletion on page 2.
            // DeleteCommentAtListener passes page as given.
            owner.circle.showConfirmDialog("确认删除本条评论么", null, 3, comment.getRank(), page - 1, index);
            return;
        }
        owner.circle.showConfirmDialog("不是自己的评论不能删除", null, 3, 0, 0, 0);
    }

    DeleteCommentListener(CircleExpandableAdapter circleexpandableadapter, GroupInfo groupinfo, int i, int j)
    {
        super();
        owner = circleexpandableadapter;
        comment = groupinfo;
        page = i;
        index = j;
    }
}
