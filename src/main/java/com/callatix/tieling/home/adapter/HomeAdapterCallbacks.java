package com.callatix.tieling.home.adapter;

/** The callbacks of the home page's lists. */
public interface HomeAdapterCallbacks {
    interface HomeItemClickListener {
        /**
         * position is the tapped item's position in the list.
         */
        void onItemClick(int position);
    }
}
