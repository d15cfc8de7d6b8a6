package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.List;

/**
 * Opens the third entry of a recommended-column list. The list must hold at least three
 * RecSubsBean items, or the click throws.
 */
final class Level3ClickListener implements android.view.View.OnClickListener {

  final SubAdapter adapter;
  final List list;
  final String columnKey;
  final ViewHolderSubMarkRanking holder;


Level3ClickListener(final SubAdapter adapterParam, final List listParam, final String columnKeyParam, final ViewHolderSubMarkRanking holderParam) {
    adapter = adapterParam;
    list = listParam;
    columnKey = columnKeyParam;
    holder = holderParam;
  }

  @Override
  public void onClick(View view) {
    if (!FastClickGuard.isFastClick()) {
      // The statistic is recorded before navigation, matching the order used for the second entry.
      ReadStatisticsManager.getInstance().recordColumnClick(((RecSubColumn.RecSubsBean)list.get(2)).getColumnID() + "", adapter.column.getColumnId() + "", adapter.column.getColumnName(), ((RecSubColumn.RecSubsBean)list.get(2)).getColumnName());
      ColumnNavigator.openColumn(adapter.activity, adapter.context, ((RecSubColumn.RecSubsBean)list.get(2)).getColumnID() + "", ((RecSubColumn.RecSubsBean)list.get(2)).getColumnName(), columnKey, holder.lv3_img, "");
    }
  }
}
