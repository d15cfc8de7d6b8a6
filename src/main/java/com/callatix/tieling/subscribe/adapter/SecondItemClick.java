/*
 * Handles a tap on the tile for entry 2 of the adapter's sub-column list. A category-style entry
 * opens SubMoreActivity with the parent and child IDs. Any other entry sends its ID, name, resized
 * logo and subscription fields to a detail activity, chosen by the style value given at
 * construction.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.galvovex.common.utils.CheckUtils;
import com.galvovex.common.utils.LogUtils;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubMoreActivity;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;

class SecondItemClick implements View.OnClickListener {
    final SubAdapter adapter;
    final int style;
    SecondItemClick(SubAdapter adapter,int style) {
        this.adapter = adapter;
        this.style=style;
    }

    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // Index 2 is fixed, so subColumnList must hold at least three entries, or get throws
        // IndexOutOfBoundsException.
        HashMap<String, String> childSubInfo = adapter.subColumnList.get(2);
        if ("订阅分类".equals(childSubInfo.get("columnStyle"))) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SubMoreActivity.class);
            intent.putExtra("cid", String.valueOf(adapter.column.columnId));//父标签的Id
            // columnID is taken straight from the map and may be null if the key is absent.
            intent.putExtra("columnID", childSubInfo.get("columnID"));
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            // Empty or missing map values become empty strings here, and columnName is used for
            // both the title and full-name extras.
            intent.putExtra("cid", (!StringUtils.isEmpty(childSubInfo.get("columnID"))) ? childSubInfo.get("columnID") : "");
            intent.putExtra("news_title", (!StringUtils.isEmpty(childSubInfo.get("columnName"))) ? childSubInfo.get("columnName") : "");
            intent.putExtra("columnFullName", (!StringUtils.isEmpty(childSubInfo.get("columnName"))) ? childSubInfo.get("columnName") : "");
            // Non-GIF logos get a 480x480 fill-resize plus WebP conversion; .gif or .GIF URLs get
            // the resize alone. A null imgUrl yields the text null with the WebP query.
            intent.putExtra("logourl", childSubInfo.get("imgUrl")+((childSubInfo.get("imgUrl") != null) && ( (childSubInfo.get("imgUrl")).endsWith(".gif") || (childSubInfo.get("imgUrl")).endsWith(".GIF")) ?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" :"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // Below API 24 this block is skipped, so the intent carries no isUserSubscribe or
            // userID. Otherwise they default to "0" and an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String isUserSubscribe=childSubInfo.getOrDefault( "isUserSubscribe", "0");
                String userID=childSubInfo.getOrDefault( "userID", "");
                intent.putExtra("isUserSubscribe", isUserSubscribe);
                intent.putExtra("userID", userID);
            }
            // Only style 0 selects SubDetailActivityK, and every other value selects
            // NewSubDetailActivityK.
            if (this.style == 0) {
                LogUtils.log("zzz", "SubDetailActivityK得到订阅的样式值：" + this.style);
                intent.setClass(adapter.context, SubDetailActivityK.class);
            } else {
                LogUtils.log("zzz", "124NewSubDetailActivityK得到订阅的样式值：" + this.style);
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
