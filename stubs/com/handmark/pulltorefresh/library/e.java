// Stand-in for the pull-to-refresh library's refresh-view type (obfuscated name e), written for this app from its calls.
package com.handmark.pulltorefresh.library;

/** A view that can be pulled to refresh; implemented by {@link PullToRefreshBase}. */
public interface e {
}
