/*
 * Keeps the recommended-comments row's single ViewFlipper, found by id when the holder is built,
 * for binding code to fill and flip.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;

/** The recommended-comments row: the flipper of comments. */
public class ViewHolderRecCommentsClass$ViewHolderRecComments extends RecyclerView.ViewHolder {
    public ViewFlipper rec_comments_flipper_1;

    public ViewHolderRecCommentsClass$ViewHolderRecComments(View itemView) {
        super(itemView);
        // Null if the layout lacks this id.
        rec_comments_flipper_1 = itemView.findViewById(R.id.rec_comments_flipper_1);
    }
}
