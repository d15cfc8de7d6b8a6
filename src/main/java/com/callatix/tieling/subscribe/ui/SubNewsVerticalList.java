/*
 * Shows a column's news as titles in the NoticeView base and maps taps back to the items. setNews
 * copies each item's title into a list in item order, so a tapped position indexes the same item
 * in news.
 */
package com.callatix.tieling.subscribe.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.callatix.tieling.widget.NoticeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A column's news as a vertical list of titles; a tap hands on the tapped item's map. */
public class SubNewsVerticalList extends NoticeView {

    public interface OnNewsClickListener {
        void onNewsClick(HashMap<String, String> map);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNews(List<HashMap<String, String>> news, OnNewsClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (HashMap<String, String> item : news) {
            // An item without a title key adds null, which keeps positions aligned with news.
            titles.add(item.get("title"));
        }
        setNotices(titles);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the list that was passed in, so later changes to it change which map a tap
                // hands on.
                listener.onNewsClick(news.get(position));
            }
        });
    }
}
