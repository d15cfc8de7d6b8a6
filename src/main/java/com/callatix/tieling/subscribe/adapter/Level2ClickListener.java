/*
 * Handles a tap on the second-level image of a ranking row. Unless the tap follows the previous
 * one too quickly, it records a column click for statistics and then opens the tapped column.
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
 * Opens the second entry of a recommended-column list. The list must hold at least two entries,
 * or the click throws IndexOutOfBoundsException.
 */
final class Level2ClickListener implements View.OnClickListener {

  final SubAdapter adapter;
  final List<RecSubColumn.RecSubsBean> list;
  final String imageUrl;
  final ViewHolderSubMarkRanking holder;


Level2ClickListener(final SubAdapter adapterParam, final List<RecSubColumn.RecSubsBean> listParam, final String imageUrlParam, final ViewHolderSubMarkRanking holderParam) {
    adapter = adapterParam;
    list = listParam;
    imageUrl = imageUrlParam;
    holder = holderParam;
  }

  @Override
  public void onClick(View view) {
    // When FastClickGuard.isFastClick returns true, the click is dropped and neither the statistic
    // nor the navigation happens.
    if (!FastClickGuard.isFastClick()) {
      // The statistic pairs the clicked entry's ID and name with the adapter's own column ID and
      // name. Each ID becomes a string by concatenating an empty string.
      ReadStatisticsManager.getInstance().recordColumnClick(list.get(1).getColumnID() + "", adapter.column.getColumnId() + "", adapter.column.getColumnName(), list.get(1).getColumnName());
      // The holder's lv2_img view and imageUrl are handed to openColumn, and an empty string is
      // passed as the last argument.
      ColumnNavigator.openColumn(adapter.activity, adapter.context, list.get(1).getColumnID() + "", list.get(1).getColumnName(), imageUrl, holder.lv2_img, "");
    }
  }
}
