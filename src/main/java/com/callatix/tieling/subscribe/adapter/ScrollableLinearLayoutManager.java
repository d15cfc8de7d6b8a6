/*
 * Linear layout manager whose canScrollVertically always returns true, regardless of the
 * orientation it is set to.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollableLinearLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    ScrollableLinearLayoutManager(SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
