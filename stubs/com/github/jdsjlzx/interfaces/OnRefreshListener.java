// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx), not the real library; called members only.
package com.github.jdsjlzx.interfaces;

/**
 * This interface matches the library's and needs no notes.
 */
public interface OnRefreshListener {
    void onRefresh();
}
