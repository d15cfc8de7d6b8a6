package com.callatix.tieling.subscribe.adapter;

import com.google.gson.Gson;
import com.callatix.tieling.widget.NoticeView;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the notice at the tapped index from the given list as a quick item.
 */
class NoticeListItemCallback implements NoticeView.OnItemClickListener {
    private final List list;
    private final SubAdapter adapter;

    NoticeListItemCallback(final SubAdapter adapter, final List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(final int n) {
        final HashMap stringObjectHashMap = this.adapter.jsonToMap(new Gson().toJson(this.list.get(n)));
        if (stringObjectHashMap != null) {
            stringObjectHashMap.put("isQuick", "true");
            this.adapter.openNewsDetail(null, stringObjectHashMap);
        }
    }
}
