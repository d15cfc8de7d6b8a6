package com.callatix.tieling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The app's image view for rounded pictures. */
public class RoundImageView extends ImageView {
    /**
     * The only constructor is the one layout inflation calls, so this view comes from XML.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
