package com.quatevex.talking.view;

import android.view.View;

class ToggleItemListener
    implements android.view.View.OnClickListener
{

    private final int position;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        // setOrder always gets the position recorded before this click, so placeholderCode must
        // change only after it. Clicking the recorded row resets the record to 111111.
        if (owner.circle.placeholderCode == position)
        {
            owner.currentItem.setOrder(owner.circle.placeholderCode);
            owner.circle.adapter.notifyDataSetChanged();
            owner.circle.placeholderCode = 111111;
            return;
        }
        owner.currentItem.setOrder(owner.circle.placeholderCode);
        owner.circle.adapter.notifyDataSetChanged();
        owner.circle.placeholderCode = position;
    }

    ToggleItemListener(CircleExpandableAdapter circleexpandableadapter, int i)
    {
        super();
        owner = circleexpandableadapter;
        position = i;
    }
}
