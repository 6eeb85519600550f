// Stand-in for LRecyclerView (com.github.jdsjlzx), not the real library; called members only.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-down refresh: a drag that starts with the list at its top and goes
 * down past a threshold calls the OnRefreshListener when released. No refresh header is drawn
 * here, so refreshComplete has nothing to hide, and the styling calls have no effect.
 */
public class LRecyclerView extends RecyclerView {
    private static final int PULL_THRESHOLD_DP = 60;
    private OnRefreshListener refreshListener;
    private float downY = -1;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY > threshold) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Starts a refresh as a pull-down does. */
    public void refresh() {
        if (refreshListener == null) {
            return;
        }
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    public void refreshComplete(int pageSize) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }
}
