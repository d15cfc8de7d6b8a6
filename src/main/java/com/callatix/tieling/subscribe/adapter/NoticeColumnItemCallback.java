/*
 * Turns a tap on a notice list entry into a detail page. The entry bean is serialized with Gson
 * and read back into a string map by the adapter's jsonToMap, marked isQuick and handed to
 * openNewsDetail.
 */
package com.callatix.tieling.subscribe.adapter;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.home.adapter.NoticeAdapter;

import java.util.HashMap;

/**
 * Opens the notice entry at the tapped position; it must be inside the column list.
 */
class NoticeColumnItemCallback implements NoticeAdapter.OnItemClickListener {
    private final NoticeColumn column;
    private final SubAdapter adapter;

    NoticeColumnItemCallback(final SubAdapter adapter, final NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onItemClick(final int position) {
        final HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.column.getList().get(position)));
        // A null map from jsonToMap opens nothing.
        if (map != null) {
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }
}
