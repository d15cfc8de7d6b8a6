/*
 * Grid layout manager built with the given span count that reports vertical scrolling as disabled,
 * so its RecyclerView never scrolls vertically on its own.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollGridLayoutManagerAlt extends GridLayoutManager {
    final SubAdapter adapter;

    NonScrollGridLayoutManagerAlt(SubAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
