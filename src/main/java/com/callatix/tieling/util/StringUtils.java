package com.callatix.tieling.util;

import android.graphics.Rect;
import android.text.Layout;
import android.widget.TextView;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Where the character at index is drawn, in the window's coordinates. */
    public static Rect getCharRect(TextView textView, int index) {
        Layout layout = textView.getLayout();
        Rect rect = new Rect();
        layout.getLineBounds(layout.getLineForOffset(index), rect);
        rect.left = (int) layout.getPrimaryHorizontal(index);
        rect.right = rect.left + (int) textView.getPaint().measureText(textView.getText(), index, index + 1);
        int[] at = new int[2];
        textView.getLocationInWindow(at);
        rect.offset(at[0] + textView.getCompoundPaddingLeft(), at[1] + textView.getCompoundPaddingTop());
        return rect;
    }
}
