/*
 * Handles a tap on the tile for entry 3 of the adapter's sub-column list. A category-style entry
 * opens SubMoreActivity under the adapter's column. Any other entry becomes a detail intent, with
 * the target activity decided by the style field set at construction.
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

class ThirdItemClick implements View.OnClickListener {
    final SubAdapter adapter;
    final int style;
    ThirdItemClick(SubAdapter adapter,int style) {
        this.adapter = adapter;
        this.style=style;
    }

    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // Index 3 is fixed, so subColumnList needs at least four entries, or get throws
        // IndexOutOfBoundsException.
        HashMap<String, String> childSubInfo = adapter.subColumnList.get(3);
        if ("订阅分类".equals(childSubInfo.get("columnStyle"))) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SubMoreActivity.class);
            // The adapter's own column ID goes in as cid, and the child's ID goes in as columnID.
            intent.putExtra("cid", String.valueOf(adapter.column.columnId));
            intent.putExtra("columnID", childSubInfo.get("columnID"));
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            // Missing or empty columnID and columnName fall back to empty strings, and columnName
            // serves as both titles.
            intent.putExtra("cid", (!StringUtils.isEmpty(childSubInfo.get("columnID"))) ? childSubInfo.get("columnID") : "");
            intent.putExtra("news_title", (!StringUtils.isEmpty(childSubInfo.get("columnName"))) ? childSubInfo.get("columnName") : "");
            intent.putExtra("columnFullName", (!StringUtils.isEmpty(childSubInfo.get("columnName"))) ? childSubInfo.get("columnName") : "");
            // The logo query always asks for a 480x480 fill-resize and adds WebP conversion unless
            // the URL ends in .gif or .GIF. A null URL becomes the text null plus that query.
            intent.putExtra("logourl", childSubInfo.get("imgUrl")+((childSubInfo.get("imgUrl") != null) && ( (childSubInfo.get("imgUrl")).endsWith(".gif") || (childSubInfo.get("imgUrl")).endsWith(".GIF")) ?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" :"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // isUserSubscribe and userID are added only on API 24 and above, defaulting to "0" and
            // an empty string when absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String isUserSubscribe=childSubInfo.getOrDefault( "isUserSubscribe", "0");
                String userID=childSubInfo.getOrDefault( "userID", "");
                intent.putExtra("isUserSubscribe", isUserSubscribe);
                intent.putExtra("userID", userID);
            }
            // A style of 0 opens SubDetailActivityK, and anything else opens
            // NewSubDetailActivityK.
            if (this.style == 0) {
                LogUtils.log("zzz", "SubDetailActivityK得到订阅的样式值：" + this.style);
                intent.setClass(adapter.context, SubDetailActivityK.class);
            }else {
                LogUtils.log("zzz", "125NewSubDetailActivityK得到订阅的样式值：" + this.style);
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
