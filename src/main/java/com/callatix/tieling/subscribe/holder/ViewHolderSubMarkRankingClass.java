/*
 * Holds the ranking row's three level images and three texts, all found by id once when the holder
 * is created.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;

/**
 * This outer class only groups the static holder, which needs no outer instance.
 */
public class ViewHolderSubMarkRankingClass {

    /** The recommended-column ranking row: levels 1-3, the phase's rank and the recommended item. */
    public static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        public ImageView lv1_img;
        public ImageView lv2_img;
        public ImageView lv3_img;
        /**
         * Only level 1 has a name view; levels 2 and 3 have images alone.
         */
        public TextView lv1_name;
        public TextView phaseRank;
        public TextView recItem;

        public ViewHolderSubMarkRanking(View itemView) {
            super(itemView);
            lv1_img = itemView.findViewById(R.id.lv1_img);
            lv2_img = itemView.findViewById(R.id.lv2_img);
            lv3_img = itemView.findViewById(R.id.lv3_img);
            lv1_name = itemView.findViewById(R.id.lv1_name);
            phaseRank = itemView.findViewById(R.id.phase_rank);
            recItem = itemView.findViewById(R.id.rec_item);
        }
    }
}
