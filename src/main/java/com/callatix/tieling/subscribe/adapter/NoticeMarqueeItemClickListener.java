/*
 * Marquee counterpart of the notice item click: the tapped marquee entry is serialized with Gson,
 * parsed into a map by the adapter and opened as news detail.
 */
package com.callatix.tieling.subscribe.adapter;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.widget.MarqueeView;

import java.util.HashMap;

/** 通知跑马灯项点击监听 */
class NoticeMarqueeItemClickListener implements MarqueeView.MarqueeItemClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeMarqueeItemClickListener(SubAdapter subAdapter, NoticeColumn noticeColumn) {
        this.adapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override // com.callatix.tieling.widget.MarqueeView.MarqueeItemClickListener
    public void onItemClick(int position) {
        HashMap<String, String> map = this.adapter.jsonToMap(new Gson().toJson(this.noticeColumn.getList().get(position)));
        // A null map from jsonToMap ends the click silently; otherwise isQuick=true is added
        // first.
        if (map != null) {
            map.put("isQuick", "true");
            this.adapter.openNewsDetail(null, map);
        }
    }
}
