/*
 * Linear layout manager that keeps the stock layout behaviour but answers false to
 * canScrollVertically, so a RecyclerView using it never scrolls vertically by itself.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** 禁止纵向滚动的线性布局管理器 */
class NonScrollingLinearLayoutManager2 extends LinearLayoutManager {
    final SubAdapter adapter;

    NonScrollingLinearLayoutManager2(SubAdapter subAdapter, Context context) {
        super(context);
        this.adapter = subAdapter;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public boolean canScrollVertically() {
        return false;
    }

}
