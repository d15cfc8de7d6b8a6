/*
 * Grid layout manager with the given span count whose canScrollVertically always returns false, so
 * the RecyclerView using it does not scroll vertically itself.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    final SubAdapter adapter;

    NonScrollGridLayoutManager(SubAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
