/*
 * A linear layout manager that refuses vertical scrolling, so a RecyclerView using it lays items
 * out as a list but never scrolls them vertically itself.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    NonScrollingLinearLayoutManager(final SubAdapter adapter, final Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
