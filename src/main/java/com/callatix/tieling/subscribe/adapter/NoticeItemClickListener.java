/*
 * Handles a tap on one entry of a notice column. The entry goes through a Gson round trip to
 * become a string map, which the adapter opens as news detail.
 */
package com.callatix.tieling.subscribe.adapter;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.home.adapter.HomeAdapterCallbacks;

import java.util.HashMap;

/** 通知单项点击监听 */
class NoticeItemClickListener implements HomeAdapterCallbacks.HomeItemClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeItemClickListener(SubAdapter subAdapter, NoticeColumn noticeColumn) {
        this.adapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override // com.callatix.tieling.home.adapter.HomeAdapterCallbacks.HomeItemClickListener
    public void onItemClick(int position) {
        // position indexes getList directly, and jsonToMap may return null.
        HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.noticeColumn.getList().get(position)));
        if (map != null) {
            // The isQuick flag is set to the string true before the detail opens.
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }

}
