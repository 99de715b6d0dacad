// Stand-in for the XListView library's listener, written for this app from its calls.
package com.mylistview;

/** Callbacks of {@link XListView}; both arrive on the UI thread. */
public interface IXListViewListener {
    /** The header was pulled down past its threshold and released. */
    void onRefresh();

    /** The footer was tapped, or the list was scrolled to its end. */
    void onLoadMore();
}
