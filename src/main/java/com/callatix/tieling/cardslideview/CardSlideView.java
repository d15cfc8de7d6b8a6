package com.callatix.tieling.cardslideview;

import android.content.Context;
import android.util.AttributeSet;

import com.callatix.tieling.widget.MarqueeView;

import java.util.List;

/** A banner of cards that plays through its pages; a tap on a page reports it with its data. */
public class CardSlideView extends MarqueeView {

    public CardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one card per title and plays them; a tap on card i reports data.get(i). */
    public void bind(List<String> titles, List<?> data, ItemClickCallback callback) {
        // Titles and data must line up by index: a tap on a card with no matching data element
        // throws.
        startWithList(titles);
        setOnItemClickListener(new MarqueeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The view passed on is the one showing at the moment of the tap.
                callback.onItemClick(getCurrentView(), data.get(position), position);
            }
        });
    }

    public void stopPlay() {
        stopFlipping();
    }
}
