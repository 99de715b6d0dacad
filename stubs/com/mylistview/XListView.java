// Stand-in for the XListView library (pull-to-refresh, load-more ListView), written for this app from its calls.
package com.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one refresh header (always added, collapsed unless pulled or refreshing) and a
 * "load more" footer (shown after setPullLoadEnable(true)). Header and footer are built in code.
 */
public class XListView extends ListView {
    private static final float PULL_RESISTANCE = 1.8f;

    private final LinearLayout headerContent;
    private final TextView headerHint;
    private final TextView headerTime;
    private final TextView footerHint;
    private final int threshold;
    private final int touchSlop;

    private IXListViewListener listener;
    /**
     * Starts false in this stub, so the header cannot be pulled until setPullRefreshEnable(true)
     * is called; the XListView library starts with pull-to-refresh on.
     */
    private boolean pullRefreshEnabled;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;
    private float downY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = dp(60);

        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = text(context, "下拉刷新");
        headerTime = text(context, "");
        headerTime.setVisibility(View.GONE);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        header.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerHint = text(context, "查看更多");
        footerHint.setPadding(0, dp(12), 0, dp(12));
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && atEnd()) {
                    startLoadMore();
                }
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            loading = false;
        }
    }

    /** Ends the refreshing state and collapses the header; no-op when not refreshing. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    /** Puts the footer back to normal; no-op when not loading. */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
        headerTime.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = downY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (lastY < 0) {
                lastY = downY = ev.getRawY();
            }
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            int height = headerHeight();
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                    && (dy > 0 || height > 0)) {
                setHeaderHeight(Math.max(0, height + (int) (dy / PULL_RESISTANCE)));
                headerHint.setText(headerHeight() > threshold ? "松开刷新" : "下拉刷新");
                setSelection(0);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean pulledUp = downY - ev.getRawY() > touchSlop;
            lastY = -1;
            if (!refreshing && headerHeight() > 0) {
                if (pullRefreshEnabled && headerHeight() > threshold
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    headerHint.setText("正在刷新...");
                    setHeaderHeight(threshold);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setHeaderHeight(0);
                }
            } else if (pulledUp && atEnd()) {
                startLoadMore();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atEnd() {
        return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
    }

    private void startLoadMore() {
        if (pullLoadEnabled && !loading) {
            loading = true;
            footerHint.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private int headerHeight() {
        return headerContent.getLayoutParams().height;
    }

    /**
     * The header jumps to the new height at once in this stub, where the XListView library
     * animates it back with a Scroller.
     */
    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    private TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
