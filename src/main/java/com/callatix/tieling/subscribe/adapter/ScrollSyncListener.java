/*
 * Translates scroll callbacks into small horizontal scrollBy steps on recyclerView.
 * adapter.lastScrollX holds the previous absolute dx, so each step reflects the change since the
 * last call. onScrollToTop smooth-scrolls the horizontal list back to position 0 when it is not
 * already there.
 */
package com.callatix.tieling.subscribe.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.common.utils.LogUtils;
import com.callatix.tieling.core.listener.ScrollCallback;

class ScrollSyncListener implements ScrollCallback {
    final SubAdapter adapter;
    final RecyclerView recyclerView;
    final LinearLayoutManager layoutManager;

    ScrollSyncListener(SubAdapter adapter, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolledDown(int dx) {
        int backward = 1;
        // Example: with lastScrollX at 30, a dx of 50 gives a step of 20; a dx of -20 gives -10,
        // which is negative, so the step becomes 20.
        if (adapter.lastScrollX != 0 && Math.abs(dx) > 10) {
            backward = Math.abs(dx) - adapter.lastScrollX;
            if (backward < 0) {
                backward = Math.abs(dx);
            }
        }
        recyclerView.scrollBy(backward, 0);
        adapter.lastScrollX = Math.abs(dx);
    }

    @Override
    public void onScrolledUp(int dx) {
        int forward = -1;
        // Example: with lastScrollX at 30, a dx of 25 gives -5; a value more than 10 above the
        // last one keeps the default of -1.
        if (adapter.lastScrollX != 0 && Math.abs(dx) - adapter.lastScrollX <= 10) {
            forward = Math.abs(dx) - adapter.lastScrollX;
        }
        recyclerView.scrollBy(forward, 0);
        adapter.lastScrollX = Math.abs(dx);
    }

    // 滑动到底部
    @Override
    public void onScrollToBottom() {
        LogUtils.info("life", "滑动到底部");
    }

    @Override
    public void onScrollToTop() {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            // A lastScrollX of zero counts as already reset, so no smooth scroll is started.
            if (adapter.lastScrollX != 0) {
                LogUtils.info("life", "listview滑动到顶部了，把生活栏目滑动到最前面");
                adapter.lastScrollX = 0;
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
