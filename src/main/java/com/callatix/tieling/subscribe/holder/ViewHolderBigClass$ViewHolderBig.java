/*
 * Looks up the big row's four views by id once, when the holder is built, so binding code reuses
 * these references instead of searching the row each time.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;
import com.callatix.tieling.widget.VideoPlayerView;

/** The big news row: its two top views, the control that stops its video and its player. */
public class ViewHolderBigClass$ViewHolderBig extends RecyclerView.ViewHolder {
    public View newsItemBigTopView;
    public View news_item_big_top_view2;
    public View controller_stop_play2;
    public VideoPlayerView videoPlayer;

    public ViewHolderBigClass$ViewHolderBig(View itemView) {
        super(itemView);
        newsItemBigTopView = itemView.findViewById(R.id.news_item_big_top_view);
        news_item_big_top_view2 = itemView.findViewById(R.id.news_item_big_top_view2);
        controller_stop_play2 = itemView.findViewById(R.id.controller_stop_play2);
        // findViewById returns null when the layout has no view with that id, so any of these
        // fields can be null.
        videoPlayer = itemView.findViewById(R.id.news_item_big_player);
    }
}
