/*
 * Opens the popup menu for one dynamic item. Any open menu is dismissed first, then
 * togglePopupMenu gets the item's id and group index, and the popup is shown below the clicked
 * view, 50 pixels to the right.
 */
package com.quatevex.talking.view;

import android.view.View;

class PopupClickListener
    implements android.view.View.OnClickListener
{

    private final int groupIndex;
    private final int dynamicId;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        owner.circle.dismissPopupMenu();
        owner.circle.togglePopupMenu(dynamicId, groupIndex);
        owner.circle.popupWindow.showAsDropDown(view, 50, 0);
    }

    PopupClickListener(CircleExpandableAdapter circleexpandableadapter, int i, int j)
    {
        super();
        owner = circleexpandableadapter;
        dynamicId = i;
        groupIndex = j;
    }
}
