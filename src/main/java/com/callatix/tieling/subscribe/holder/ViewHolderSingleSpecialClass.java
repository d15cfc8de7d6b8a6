package com.callatix.tieling.subscribe.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderSingleSpecialClass {

    /** The single-special banner row. */
    public static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        public ViewHolderSingleSpecial(View itemView) {
            super(itemView);
        }
    }
}
