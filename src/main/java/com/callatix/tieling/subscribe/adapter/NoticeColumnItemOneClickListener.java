/*
 * A click opens the column's second entry, index 1: it goes through Gson and jsonToMap into a
 * string map, gets isQuick set to "true" and goes to openNewsDetail with a null first argument.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;

import java.util.HashMap;

class NoticeColumnItemOneClickListener implements View.OnClickListener {
    private final NoticeColumn column;
    private final SubAdapter adapter;

    NoticeColumnItemOneClickListener(final SubAdapter adapter, final NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(final View view) {
        // The column list needs at least two entries.
        final HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.column.getList().get(1)));
        if (map != null) {
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }
}
