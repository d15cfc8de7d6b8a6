/*
 * Opens a recommended-subscription column at a given rank phase. The column ID and display name
 * are read from a string map under "columnID" and "recName". The click is recorded for statistics
 * before navigating.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.util.ReadStatisticsManager;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;

final class PhaseRankClickListener implements View.OnClickListener {

  final SubAdapter adapter;
  final HashMap<String, String> params;
  final RecSubColumn.RecSubsPhaseInfoBean phase;

  PhaseRankClickListener(final SubAdapter adapterParam, final HashMap<String, String> paramsParam, final RecSubColumn.RecSubsPhaseInfoBean phaseParam) {
    adapter = adapterParam;
    params = paramsParam;
    phase = phaseParam;
  }

  @Override
  public void onClick(View view) {
    // The click is ignored if it comes too fast, if "columnID" is empty according to
    // StringUtils.isEmpty, or if no phase object was supplied.
    if (FastClickGuard.isFastClick() || StringUtils.isEmpty(this.params.get("columnID")) || this.phase == null) {
      return;
    }
    // The recName value serves as the clicked column's name, paired with the adapter's own column
    // ID and name.
    ReadStatisticsManager.getInstance().recordColumnClick(this.params.get("columnID") + "", adapter.column.getColumnId() + "", adapter.column.getColumnName(), this.params.get("recName"));
    // The phase's rank ID is passed as text, built by appending an empty string.
    ColumnNavigator.openRecSubColumn(adapter.context, this.params.get("columnID"), this.params.get("recName"), this.phase.getRankID() + "");
  }
}
