package com.callatix.tieling.home.adapter;

/** The home page's notice list: how it reports a tapped notice. */
public class NoticeAdapter {
    public interface OnItemClickListener {
        /**
         * position is the tapped notice's position in the list.
         */
        void onItemClick(int position);
    }
}
