package com.callatix.tieling.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A marquee that stops when a round of its texts is done and tells its listener, which may start it again. */
public class XMarqueeView extends MarqueeView {
    private MarqueeStateListener stateListener;

    public interface MarqueeStateListener {
        void onMarqueeFinished();
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeStateListener(MarqueeStateListener listener) {
        stateListener = listener;
    }

    @Override
    void flip() {
        super.flip();
        // Index 0 after a flip means the round has wrapped. Stopping must follow super.flip, which
        // schedules the next flip. A single text ends its round at the first flip.
        if (getDisplayedChild() == 0) {
            stopFlipping();
            if (stateListener != null) {
                stateListener.onMarqueeFinished();
            }
        }
    }
}
