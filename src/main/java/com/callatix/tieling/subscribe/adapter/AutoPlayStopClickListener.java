/*
 * Turns a click on a view into a click on the holder's controller_stop_play2 control, but only
 * when the listener was built with autoPlay true; otherwise the click does nothing.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.subscribe.holder.ViewHolderBigClass$ViewHolderBig;

class AutoPlayStopClickListener implements View.OnClickListener {
    private final boolean autoPlay;
    private final ViewHolderBigClass$ViewHolderBig holder;
    private final SubAdapter adapter;

    AutoPlayStopClickListener(final SubAdapter adapter, final boolean autoPlay, final ViewHolderBigClass$ViewHolderBig holder) {
        this.adapter = adapter;
        this.autoPlay = autoPlay;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        // autoPlay is fixed at construction, so a listener built with false stays inert for its
        // whole life.
        if (this.autoPlay) {
            this.holder.controller_stop_play2.performClick();
        }
    }
}
