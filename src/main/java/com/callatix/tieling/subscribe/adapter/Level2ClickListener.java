package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.List;

/**
 * Opens the second entry of a recommended-column list. The list must hold at least two RecSubsBean
 * items, or the click throws IndexOutOfBoundsException or ClassCastException.
 */
final class Level2ClickListener implements android.view.View.OnClickListener {

  final SubAdapter adapter;
  final List list;
  final String columnKey;
  final ViewHolderSubMarkRanking holder;


Level2ClickListener(final SubAdapter adapterParam, final List listParam, final String columnKeyParam, final ViewHolderSubMarkRanking holderParam) {
    adapter = adapterParam;
    list = listParam;
    columnKey = columnKeyParam;
    holder = holderParam;
  }

  @Override
  public void onClick(View view) {
    if (!FastClickGuard.isFastClick()) {
      // The click is recorded before navigation, so a failure inside openColumn still leaves the
      // statistic counted.
      ReadStatisticsManager.getInstance().recordColumnClick(((RecSubColumn.RecSubsBean)list.get(1)).getColumnID() + "", adapter.column.getColumnId() + "", adapter.column.getColumnName(), ((RecSubColumn.RecSubsBean)list.get(1)).getColumnName());
      ColumnNavigator.openColumn(adapter.activity, adapter.context, ((RecSubColumn.RecSubsBean)list.get(1)).getColumnID() + "", ((RecSubColumn.RecSubsBean)list.get(1)).getColumnName(), columnKey, holder.lv2_img, "");
    }
  }
}
