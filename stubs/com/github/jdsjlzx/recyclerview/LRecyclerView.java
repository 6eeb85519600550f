// Stand-in for LRecyclerView (com.github.jdsjlzx), not the real library; called members only.
// A RecyclerView with pull-down refresh: a drag that starts with the list at its top and goes down past
// 60 dp calls the OnRefreshListener. No refresh header is drawn, so the styling calls have no effect.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private float downY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This does nothing here. In the library it ends the pull-refresh and hides the refresh
     * header.
     */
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
