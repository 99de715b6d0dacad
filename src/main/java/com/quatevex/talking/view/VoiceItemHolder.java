/*
 * Holds the views of one voice list row for CircleExpandableAdapter. Each public field carries a
 * ViewId annotation with a resource id and is not assigned anywhere else here. The constructor
 * hands the holder and the row view to ViewInjector.injectViews.
 */
package com.quatevex.talking.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevex.talking.tools.MyTextView;
import com.quatevex.talking.tools.ViewId;
import com.quatevex.talking.tools.ViewInjector;

class VoiceItemHolder
{

    @ViewId(2131034311)
    public ImageView avatarImage;

    @ViewId(2131034324)
    public ImageView deleteIcon;

    @ViewId(2131034315)
    public ImageView playImage;

    @ViewId(2131034322)
    public ImageView statusImage;

    @ViewId(2131034320)
    public ImageView voiceIcon;

    @ViewId(2131034316)
    public TextView countText;

    @ViewId(2131034317)
    public TextView contentText;

    @ViewId(2131034319)
    public TextView durationText;

    @ViewId(2131034321)
    public TextView nameText;

    @ViewId(2131034312)
    public TextView timeText;

    @ViewId(2131034325)
    public View background;

    @ViewId(2131034313)
    public View divider;

    @ViewId(2131034323)
    public FrameLayout container;

    @ViewId(2131034318)
    public MyTextView messageText;

    @ViewId(2131034310)
    public RelativeLayout root;

    final CircleExpandableAdapter owner;

    public VoiceItemHolder(CircleExpandableAdapter circleexpandableadapter, View view)
    {
        super();
        owner = circleexpandableadapter;
        // Runs last, after owner is set, so the holder is complete only once injectViews has
        // returned.
        ViewInjector.injectViews(this, view);
    }
}
