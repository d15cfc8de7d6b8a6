/*
 * A click opens the column's third entry, index 2, by serializing it with Gson, turning it into a
 * string map with the adapter's jsonToMap and passing that to openNewsDetail with a null first
 * argument.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;

import java.util.HashMap;

class NoticeColumnItemTwoClickListener implements View.OnClickListener {
    private final NoticeColumn column;
    private final SubAdapter adapter;

    NoticeColumnItemTwoClickListener(final SubAdapter adapter, final NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(final View view) {
        // The list needs at least three entries; when jsonToMap gives null, nothing opens.
        final HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.column.getList().get(2)));
        if (map != null) {
            // Marks the map so openNewsDetail sees it came from a notice quick entry.
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }
}
