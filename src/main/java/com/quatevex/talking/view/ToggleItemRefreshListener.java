package com.quatevex.talking.view;

import android.view.View;

class ToggleItemRefreshListener
    implements android.view.View.OnClickListener
{

    private final int position;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        // Same result as ToggleItemListener: the old recorded position is toggled first, then the
        // record becomes 111111 or this row.
        owner.currentItem.setOrder(owner.circle.expandedPosition);
        owner.circle.adapter.notifyDataSetChanged();
        if (owner.circle.expandedPosition == position)
            owner.circle.expandedPosition = 111111;
        else
            owner.circle.expandedPosition = position;
    }

    ToggleItemRefreshListener(CircleExpandableAdapter circleexpandableadapter, int i)
    {
        super();
        owner = circleexpandableadapter;
        position = i;
    }
}
