/*
 * Opens a tapped NoticeView entry from a list of string maps. The entry is still round-tripped
 * through Gson and jsonToMap, so isQuick is written to the parsed map and not to the list's own
 * entry.
 */
package com.callatix.tieling.subscribe.adapter;

import com.google.gson.Gson;
import com.callatix.tieling.widget.NoticeView;

import java.util.HashMap;
import java.util.List;

class NoticeListItemCallback implements NoticeView.OnItemClickListener {
    private final List<HashMap<String, String>> list;
    private final SubAdapter adapter;

    NoticeListItemCallback(final SubAdapter adapter, final List<HashMap<String, String>> list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(final int position) {
        // position must be within the list.
        final HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.list.get(position)));
        if (map != null) {
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }
}
