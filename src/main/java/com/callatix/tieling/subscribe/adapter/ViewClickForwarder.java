/*
 * Forwards a click to the view given at construction by calling its performClick.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
    private final View view;
    private final SubAdapter adapter;

    ViewClickForwarder(final SubAdapter adapter, final View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // this.view is the stored target; the clicked view parameter shadows it and is ignored.
        this.view.performClick();
    }
}
