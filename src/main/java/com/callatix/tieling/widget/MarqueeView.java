/*
 * Shows one single-line TextView per string in a ViewAnimator and moves to the next one by having
 * flip repost itself after each step. startWithList builds the children and starts the cycle,
 * stopFlipping drops the pending post, and XMarqueeView overrides the package-private flip to stop
 * after one round.
 */
package com.callatix.tieling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

/** A line of texts that flips through them one at a time; a tap on the shown text reports its index. */
public class MarqueeView extends ViewAnimator {
    /**
     * Milliseconds between flips. With three texts, the second shows at 3000, the third at 6000
     * and the first again at 9000, because showNext wraps past the last child.
     */
    static final int FLIP_INTERVAL = 3000;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            flip();
        }
    };
    private MarqueeItemClickListener itemClickListener;

    public interface MarqueeItemClickListener {
        void onItemClick(int position);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(MarqueeItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows the texts from the first and starts flipping. */
    public void startWithList(List<String> texts) {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setSingleLine(true);
            final int position = i;
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(text);
        }
        startFlipping();
    }

    public void startFlipping() {
        // Removing any pending flip first keeps only one post queued, so calling start again
        // restarts the delay instead of doubling the pace.
        removeCallbacks(flip);
        postDelayed(flip, FLIP_INTERVAL);
    }

    public void stopFlipping() {
        removeCallbacks(flip);
    }

    void flip() {
        showNext();
        startFlipping();
    }
}
