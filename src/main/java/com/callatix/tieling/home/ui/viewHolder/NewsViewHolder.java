/*
 * Wraps one RecyclerView row and caches three child views, found once by ButterKnife when the
 * holder is built, so an adapter can fill them on each bind without repeated lookups.
 */
package com.callatix.tieling.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callatix.tieling.R;
import com.callatix.tieling.view.RatioFrameLayout;
import com.callatix.tieling.widget.RoundImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;

    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;

    @BindView(R.id.imageview)
    public RoundImageView imageview;


    public NewsViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView; a missing or mistyped id fails here
        // rather than later.
        ButterKnife.bind(this, itemView);
    }
}
