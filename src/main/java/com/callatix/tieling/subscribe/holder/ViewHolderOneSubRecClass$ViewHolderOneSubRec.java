/*
 * Holds the one-column recommendation row's four views, each found by id once at construction.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;

/** The one-column recommendation row: the column's logo and name, its article title, the subscribe button. */
public class ViewHolderOneSubRecClass$ViewHolderOneSubRec extends RecyclerView.ViewHolder {
    public ImageView subColItemLogo;
    public TextView subColItemName;
    public TextView tvNewsItemTitle;
    /**
     * Typed as TextView, so the view with id sub_col_item_dy must be a TextView or the constructor
     * throws ClassCastException.
     */
    public TextView subColItemDyIv;

    public ViewHolderOneSubRecClass$ViewHolderOneSubRec(View itemView) {
        super(itemView);
        subColItemLogo = itemView.findViewById(R.id.sub_col_item_logo);
        subColItemName = itemView.findViewById(R.id.sub_col_item_name);
        // The title comes from rec_title, not from a news-item id.
        tvNewsItemTitle = itemView.findViewById(R.id.rec_title);
        subColItemDyIv = itemView.findViewById(R.id.sub_col_item_dy);
    }
}
