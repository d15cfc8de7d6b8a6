/*
 * Turns a tap on a column item into an activity launch: the item's string map is read from
 * adapter.columnList at the tapped position and its values become Intent extras. Items whose
 * columnStyle equals the label in sstyle open SubMoreActivity, and all others open a subscription
 * detail screen chosen by the configured Subscribe_style. Taps for which
 * FastClickGuard.isFastClick() returns true do nothing.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.common.utils.CheckUtils;
import com.galvovex.common.utils.LogUtils;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubMoreActivity;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;

class ColumnItemClickListener implements AdapterView.OnItemClickListener {
    final SubAdapter adapter;

    ColumnItemClickListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!FastClickGuard.isFastClick()) {
            // Read on every tap; 0 selects SubDetailActivityK and any other value selects
            // NewSubDetailActivityK.
            int subscribeplace = adapter.readApp.configBean.DetailsSetting.Subscribe_style;
            // position indexes adapter.columnList directly, so that list must match the order of
            // the items shown.
            HashMap<String, String> map = adapter.columnList.get(position);
            String type = map.get("columnStyle");
            String sstyle = "订阅分类";
            if (sstyle.equals(type)) {
                Intent intent = new Intent();
                intent.setClass(adapter.context, SubMoreActivity.class);
                // cid carries the parent column id from adapter.column, while the tapped item's
                // own id goes in columnID.
                intent.putExtra("cid", String.valueOf(adapter.column.columnId));
                intent.putExtra("columnID", map.get("columnID"));
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                // Ids and names that StringUtils.isEmpty reports as empty are sent as empty
                // strings instead of the raw map value.
                intent.putExtra("cid", StringUtils.isEmpty(map.get("columnID")) ? "" : map.get("columnID"));
                intent.putExtra("news_title", StringUtils.isEmpty(map.get("columnName")) ? "" : map.get("columnName"));
                intent.putExtra("columnFullName", StringUtils.isEmpty(map.get("columnName")) ? "" : map.get("columnName"));
                // Adds a 480 by 480 fill-resize query to the image URL; only URLs not ending in
                // .gif or .GIF also get the format,webp step.
                intent.putExtra("logourl", map.get("imgUrl") + (map.get("imgUrl") != null && (map.get("imgUrl").endsWith(".gif") || map.get("imgUrl").endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                // Map.getOrDefault is only available from API 24 (N), so older devices get neither
                // of these two extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra("isUserSubscribe", map.getOrDefault("isUserSubscribe", "0"));
                    intent.putExtra("userID", map.getOrDefault("userID", ""));
                }
                if (subscribeplace == 0) {
                    LogUtils.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + subscribeplace);
                    intent.setClass(adapter.context, SubDetailActivityK.class);
                } else {
                    LogUtils.debug("zzz", "121NewSubDetailActivityK得到订阅的样式值：" + subscribeplace);
                    intent.setClass(adapter.context, NewSubDetailActivityK.class);
                }
                if (CheckUtils.check()) {
                    adapter.context.startActivity(intent);
                } else {
                    adapter.context.startActivity(intent);
                }
            }
        }
    }
}
