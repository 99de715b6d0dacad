// Stand-in for the pull-to-refresh library's PullToRefreshExpandableListView, written for this app from its calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/** A pull-to-refresh wrapper around an ExpandableListView, inflated from XML. */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {
    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Builds the inner list without attrs, so XML attributes reach only the wrapper in this
        // stub, unlike the library, which passes attrs on to the list it creates.
        return new ExpandableListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ExpandableListView list = getRefreshableView();
        View first = list.getChildAt(0);
        return list.getCount() == 0
                || (list.getFirstVisiblePosition() == 0 && first != null
                        && first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ExpandableListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getCount() == 0
                || (list.getLastVisiblePosition() == list.getCount() - 1 && last != null
                        && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
