/*
 * Opens the news column list screen for one notice column when it is tapped, unless FastClickGuard
 * reports a repeated fast click.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;

final class NoticeColumnClickListener implements View.OnClickListener {

  final SubAdapter adapter;
  final NoticeColumn column;

  NoticeColumnClickListener(final SubAdapter adapterParam, final NoticeColumn columnParam) {
    adapter = adapterParam;
    column = columnParam;
  }

  @Override
  public void onClick(View view) {
    if (!FastClickGuard.isFastClick()) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The notice column is first converted by ExchangeColumnBean.exchangeNoticeColumn, then
      // stored as a Serializable under the key "column".
      bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(column));
      intent.putExtras(bundle);
      intent.setClass(adapter.context, NewsColumnListActivity.class);
      // Both the explicit target class and the launch use the adapter's context.
      adapter.context.startActivity(intent);
    }
  }
}
