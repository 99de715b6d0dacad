/*
 * On click, opens BigPicturep from the circle screen and passes the picture path given at
 * construction as the path extra.
 */
package com.quatevex.talking.view;

import android.content.Intent;
import android.view.View;

class ShowPictureClickListener implements View.OnClickListener
{
    private final String path;
    final CircleExpandableAdapter owner;

    public void onClick(View view)
    {
        Intent intent = new Intent(owner.circle, BigPicturep.class);
        intent.putExtra("path", path);
        owner.circle.startActivity(intent);
    }

    ShowPictureClickListener(CircleExpandableAdapter circleexpandableadapter, String s)
    {
        super();
        owner = circleexpandableadapter;
        path = s;
    }
}
