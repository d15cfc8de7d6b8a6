/*
 * A click listener whose onClick returns at once, so clicks on a view holding it have no effect.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final SubAdapter adapter;

    NoopClickListener(final SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        return;
    }
}
