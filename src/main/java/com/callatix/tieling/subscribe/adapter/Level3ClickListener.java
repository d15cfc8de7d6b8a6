/*
 * Handles a tap on the third-level image of a ranking row. A click is dropped if it comes too
 * fast; otherwise it is logged and the matching column is opened. Only index 2 of the list is
 * read.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.List;

/**
 * Opens the third entry of a recommended-column list. The list must hold at least three entries,
 * or the click throws.
 */
final class Level3ClickListener implements View.OnClickListener {

  final SubAdapter adapter;
  final List<RecSubColumn.RecSubsBean> list;
  final String imageUrl;
  final ViewHolderSubMarkRanking holder;


Level3ClickListener(final SubAdapter adapterParam, final List<RecSubColumn.RecSubsBean> listParam, final String imageUrlParam, final ViewHolderSubMarkRanking holderParam) {
    adapter = adapterParam;
    list = listParam;
    imageUrl = imageUrlParam;
    holder = holderParam;
  }

  @Override
  public void onClick(View view) {
    // This check must come first, so a double tap neither counts twice in the statistics nor opens
    // the column twice.
    if (!FastClickGuard.isFastClick()) {
      // The recorded click carries the target entry's ID and name plus the adapter's current
      // column ID and name. The IDs are turned into text by appending an empty string.
      ReadStatisticsManager.getInstance().recordColumnClick(list.get(2).getColumnID() + "", adapter.column.getColumnId() + "", adapter.column.getColumnName(), list.get(2).getColumnName());
      // The navigation passes the holder's lv3_img view and imageUrl, with an empty string as the
      // final argument.
      ColumnNavigator.openColumn(adapter.activity, adapter.context, list.get(2).getColumnID() + "", list.get(2).getColumnName(), imageUrl, holder.lv3_img, "");
    }
  }
}
