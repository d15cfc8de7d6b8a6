package com.callatix.tieling.cardslideview;

import android.view.View;

/** Told which page of a card banner was tapped: its view, its data and its index. */
public interface ItemClickCallback {
    /**
     * data is the element at position in the list given to bind.
     */
    void onItemClick(View v, Object data, int position);
}
