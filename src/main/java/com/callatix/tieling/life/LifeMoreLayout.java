/*
 * A layout whose whole area is clickable. Each tap goes to the LifeMoreListener set most recently;
 * taps do nothing before a listener is set or after null is set.
 */
package com.callatix.tieling.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The "more" end of the life row: a tap asks its listener to load more. */
public class LifeMoreLayout extends LinearLayout {
    public interface LifeMoreListener {
        void onLoadMore();
    }

    private LifeMoreListener listener;

    public LifeMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLifeMoreListener(LifeMoreListener listener) {
        this.listener = listener;
    }
}
