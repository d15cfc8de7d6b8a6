package com.callatix.tieling.home.ui.newsFragments;

/** The news pager's state shared with the rows: raised while a row opens a news detail screen. */
public class NewsViewPagerFragment {
    /**
     * Static, so one value is shared by every row and outlives any single fragment.
     */
    public static boolean isOpeningDetail;
}
