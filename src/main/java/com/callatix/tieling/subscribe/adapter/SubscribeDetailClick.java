/*
 * Builds a detail-screen intent from the first bean's column ID, name and resized logo. It picks
 * one of two detail activities from the Subscribe_style setting in the app config, then starts it
 * unless the fast-click guard drops the tap.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovex.common.utils.CheckUtils;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;

import java.util.List;

/**
 * Opens the detail screen for the first subscription bean in the list; the list must be non-empty,
 * or get(0) throws.
 */
class SubscribeDetailClick implements View.OnClickListener{

    final SubAdapter adapter;
    final List<RecSubColumn.RecSubsBean> list;
    SubscribeDetailClick(SubAdapter adapter,List<RecSubColumn.RecSubsBean> list) {
        this.adapter = adapter;
        this.list=list;
    }

    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        // Values are stringified by concatenation, so a null name is sent as the text null rather
        // than left out.
        intent.putExtra("cid", "" + list.get(0).getColumnID());
        intent.putExtra("news_title", "" + list.get(0).getColumnName());
        intent.putExtra("columnFullName", "" + list.get(0).getColumnName());
        // String.valueOf turns a null URL into the text null. The 480x480 fill-resize query is
        // appended either way, with WebP conversion unless the URL ends in .gif or .GIF.
        intent.putExtra("logourl", String.valueOf(list.get(0).getImgUrl())+((list.get(0).getImgUrl() != null)
                && ((list.get(0).getImgUrl().endsWith(".gif")) || (   list.get(0).getImgUrl().endsWith(".GIF"))) ?
                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
        // The style is read from the app config on each tap instead of a constructor argument, and
        // 0 selects SubDetailActivityK.
        if (adapter.readApp.configBean.DetailsSetting.Subscribe_style == 0) {
            intent.setClass(adapter.context, SubDetailActivityK.class);
        } else {
            intent.setClass(adapter.context, NewSubDetailActivityK.class);
        }
        if (CheckUtils.check()) {
            adapter.context.startActivity(intent);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
