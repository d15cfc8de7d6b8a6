/*
 * Linear layout manager that always reports vertical scrolling as allowed, whatever orientation is
 * configured on it.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class VerticalLinearLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    VerticalLinearLayoutManager(SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
