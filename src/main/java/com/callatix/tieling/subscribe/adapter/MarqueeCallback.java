/*
 * When the marquee reports it has finished, flipping is restarted on the adapter's marquee view if
 * that view exists; marqueeHolder itself must be non-null.
 */
package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.widget.XMarqueeView;

class MarqueeCallback implements XMarqueeView.MarqueeStateListener {
    final SubAdapter adapter;

    MarqueeCallback(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMarqueeFinished() {
        if (adapter.marqueeHolder.marqueeView != null) {
            adapter.marqueeHolder.marqueeView.startFlipping();
        }
    }
}
