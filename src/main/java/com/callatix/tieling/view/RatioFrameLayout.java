package com.callatix.tieling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The app's frame for a picture of fixed proportions. */
public class RatioFrameLayout extends FrameLayout {
    /**
     * The only constructor is the one layout inflation calls, so this view comes from XML.
     */
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
