/*
 * Forwards a click to target by calling performClick, so target's own click listener runs as if
 * target itself were tapped.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

class ViewClickDelegate implements View.OnClickListener {
    final SubAdapter adapter;
    final View target;

    ViewClickDelegate(SubAdapter adapter, View target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.performClick();
    }
}
