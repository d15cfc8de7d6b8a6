/*
 * Opens the detail screen of a recommended subscription column. A configured style picks one of
 * two activity classes, and the column ID, name and a resized logo URL go along as extras.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovex.common.utils.CheckUtils;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;

/** 订阅栏目详情点击 */
class SubColumnDetailClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final RecSubColumn.RecSubsBean bean;
    final String logoUrl;

    SubColumnDetailClickListener(SubAdapter subAdapter, RecSubColumn.RecSubsBean bean, String logoUrl) {
        this.adapter = subAdapter;
        this.bean = bean;
        this.logoUrl = logoUrl;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        // Column ID and name are forced to strings, and the name fills both news_title and
        // columnFullName.
        intent.putExtra("cid", "" + this.bean.getColumnID());
        intent.putExtra("news_title", "" + this.bean.getColumnName());
        intent.putExtra("columnFullName", "" + this.bean.getColumnName());
        // A resize query is appended, and only GIF logos skip the webp format step. For example,
        // a.gif gets the query ending auto-orient,1, while a.png also gets /format,webp. A null
        // logoUrl becomes the text null plus the webp query.
        intent.putExtra("logourl", this.logoUrl + (this.logoUrl != null && (this.logoUrl.endsWith(".gif") || this.logoUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
        // Subscribe_style 0 selects SubDetailActivityK; any other value selects
        // NewSubDetailActivityK.
        if (this.adapter.readApp.configBean.DetailsSetting.Subscribe_style == 0) {
            intent.setClass(this.adapter.context, SubDetailActivityK.class);
        } else {
            intent.setClass(this.adapter.context, NewSubDetailActivityK.class);
        }
        if (CheckUtils.check()) {
            this.adapter.context.startActivity(intent);
        } else {
            this.adapter.context.startActivity(intent);
        }
    }

}
