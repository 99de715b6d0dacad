package com.quatevex.talking.view;

import android.view.View;

class ToggleItemListener
    implements android.view.View.OnClickListener
{

    private final int position;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        // setOrder always gets the position recorded before this click, so expandedPosition must
        // change only after it. Clicking the recorded row resets the record to 111111.
        if (owner.circle.expandedPosition == position)
        {
            owner.currentItem.setOrder(owner.circle.expandedPosition);
            owner.circle.adapter.notifyDataSetChanged();
            owner.circle.expandedPosition = 111111;
            return;
        }
        owner.currentItem.setOrder(owner.circle.expandedPosition);
        owner.circle.adapter.notifyDataSetChanged();
        owner.circle.expandedPosition = position;
    }

    ToggleItemListener(CircleExpandableAdapter circleexpandableadapter, int i)
    {
        super();
        owner = circleexpandableadapter;
        position = i;
    }
}
