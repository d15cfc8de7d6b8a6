package com.callatix.tieling.subscribe.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;

/** The ad row: its title and the tag at its bottom right. */
public class ViewHolderAdClass$ViewHolderAd extends RecyclerView.ViewHolder {
    public TextView tvNewsItemTitle;
    public TextView ad_right_bottom_tag;

    /**
     * The views are looked up once, when the row is created, so a recycled row reuses them. A view
     * is null if the layout lacks its id.
     */
    public ViewHolderAdClass$ViewHolderAd(View itemView) {
        super(itemView);
        tvNewsItemTitle = itemView.findViewById(R.id.ad_title);
        ad_right_bottom_tag = itemView.findViewById(R.id.ad_right_bottom_tag);
    }
}
