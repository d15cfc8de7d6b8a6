/*
 * Fills a vertical LinearLayout with one TextView per title and rebuilds the whole list on each
 * setNotices call. Every row reports its index through the single listener field.
 */
package com.callatix.tieling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A list of notice titles, one a line; a tap on a title reports its index. */
public class NoticeView extends LinearLayout {
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setNotices(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(titles.get(i));
            // The loop index is copied into a final local so each click handler keeps its own
            // row's index. The field is read at click time, so a listener set after setNotices
            // still receives clicks.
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
    }
}
