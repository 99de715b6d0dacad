// Stand-in for the pull-to-refresh library's PullToRefreshBase, written for this app from its calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view between a header and a footer label. Pulling down at the top (or up at
 * the bottom) past a threshold and releasing starts a refresh from the start (or the end) and
 * calls the listener; m() ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements e {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode current = Mode.PULL_FROM_START;
    private l listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(l listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** True when the current (or last) refresh came from the start (pull down). */
    public boolean a() {
        return current == Mode.PULL_FROM_START;
    }

    /** True when the current (or last) refresh came from the end (pull up). */
    public boolean b() {
        return current == Mode.PULL_FROM_END;
    }

    /** Refresh complete: hides the header and footer. Safe to call any number of times. */
    public void m() {
        refreshing = false;
        setLabelHeight(header, 0);
        setLabelHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling && !checkPull(ev)) {
            // Keep the gesture when nothing below took the down event.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !refreshing;
        }
        boolean fromStart = current == Mode.PULL_FROM_START;
        TextView label = fromStart ? header : footer;
        int distance = (int) Math.max(0, (fromStart ? 1 : -1) * (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            setLabelHeight(label, distance);
            label.setText(distance > threshold ? "松开刷新" : fromStart ? "下拉刷新" : "上拉加载更多");
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            if (distance > threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                refreshing = true;
                label.setText("正在加载...");
                setLabelHeight(label, threshold);
                if (listener != null) {
                    listener.a(this);
                }
            } else {
                setLabelHeight(label, 0);
            }
        }
        return true;
    }

    /** Notes the down position; on a move, starts a pull when the list sits at that edge. */
    private boolean checkPull(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (!pulling && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && allows(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                current = Mode.PULL_FROM_START;
                pulling = true;
            } else if (-dy > touchSlop && allows(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                current = Mode.PULL_FROM_END;
                pulling = true;
            }
        }
        return pulling;
    }

    private boolean allows(Mode direction) {
        return mode == direction || mode == Mode.BOTH;
    }

    private void setLabelHeight(TextView label, int height) {
        LayoutParams lp = (LayoutParams) label.getLayoutParams();
        lp.height = height;
        label.setLayoutParams(lp);
    }

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
