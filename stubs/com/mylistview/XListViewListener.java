// Stand-in for the XListView library's listener alias, written for this app from its calls.
package com.mylistview;

/** Same callbacks as {@link IXListViewListener}; some screens implement this name. */
public interface XListViewListener extends IXListViewListener {
}
