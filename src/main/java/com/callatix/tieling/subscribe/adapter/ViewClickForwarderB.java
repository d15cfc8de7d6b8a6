/*
 * Relays a tap to a fixed target view through performClick, whichever view was tapped.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

class ViewClickForwarderB implements View.OnClickListener {
    private final View view;
    private final SubAdapter adapter;

    ViewClickForwarderB(final SubAdapter adapter, final View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // Uses the stored field, not the shadowing parameter.
        this.view.performClick();
    }
}
