package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.subscribe.ui.SubNewsVerticalList;

import java.util.HashMap;

/**
 * Passes the tapped news map straight to openNewsDetail, without the isQuick mark.
 */
class SubNewsSelectionListener implements SubNewsVerticalList.OnNewsClickListener {
    private final SubAdapter adapter;

    SubNewsSelectionListener(final SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNewsClick(final HashMap<String, String> map) {
        this.adapter.openNewsDetail(null, map);
    }
}
