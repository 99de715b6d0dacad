// Stand-in for the pull-to-refresh library's refresh listener (obfuscated name l), written for this app from its calls.
package com.handmark.pulltorefresh.library;

public interface l {
    /** Called on the UI thread when a pull is released past the threshold. */
    void a(e refreshView);
}
