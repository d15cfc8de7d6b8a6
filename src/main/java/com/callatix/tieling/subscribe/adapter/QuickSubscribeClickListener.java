/*
 * On tap, the first item of column.getList() is serialized with Gson, parsed back into a string
 * map by adapter.jsonToMap, flagged with isQuick "true" and handed to adapter.openNewsDetail. A
 * null map means nothing opens.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;

import java.util.HashMap;

class QuickSubscribeClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn column;

    QuickSubscribeClickListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        // Needs a non-empty list, or get(0) throws.
        String tempjson = new Gson().toJson(column.getList().get(0));
        HashMap<String, String> columnMap = adapter.jsonToMap(tempjson);
        if (columnMap != null) {
            columnMap.put("isQuick", "true");
            adapter.openNewsDetail(null, columnMap);
        }
    }
}
