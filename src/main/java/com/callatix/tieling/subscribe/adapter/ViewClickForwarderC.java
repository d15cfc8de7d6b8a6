/*
 * Re-fires a click on the stored view with performClick, so tapping one view acts like tapping the
 * other.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

class ViewClickForwarderC implements View.OnClickListener {
    private final View view;
    private final SubAdapter adapter;

    ViewClickForwarderC(final SubAdapter adapter, final View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // The onClick parameter is unused; only the field is clicked.
        this.view.performClick();
    }
}
