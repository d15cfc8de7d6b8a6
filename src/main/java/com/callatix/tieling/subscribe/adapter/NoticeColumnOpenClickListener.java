/*
 * Opens the news column list activity for the notice column it was built with, following the same
 * steps as NoticeColumnOpenAltClickListener.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;

/** 通知栏目打开点击 */
class NoticeColumnOpenClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeColumnOpenClickListener(SubAdapter subAdapter, NoticeColumn noticeColumn) {
        this.adapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // FastClickGuard decides whether this tap came too soon; if so, nothing starts.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The converted column goes into a Bundle under column, and the bundle is then copied onto
        // the intent.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(this.noticeColumn));
        intent.putExtras(bundle);
        // The adapter's context sets the explicit target and also starts it.
        intent.setClass(this.adapter.context, NewsColumnListActivity.class);
        this.adapter.context.startActivity(intent);
    }

}
