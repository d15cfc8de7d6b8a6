/*
 * Nests the holder for the single-special row, which keeps its CardSlideView found by the
 * banner_view id.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;
import com.callatix.tieling.cardslideview.CardSlideView;

/**
 * This outer class only groups the holder; the holder is static, so it is built without an outer
 * instance.
 */
public class ViewHolderSingleSpecialClass {

    /** The single-special banner row. */
    public static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        public CardSlideView banner_view;

        public ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            banner_view = itemView.findViewById(R.id.banner_view);
        }
    }
}
