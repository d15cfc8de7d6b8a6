/*
 * Handles a tap on a recommended subscription's rank element by opening that subscription's
 * column. Rapid repeat taps caught by FastClickGuard, an empty columnID and a null bean are
 * ignored. Otherwise ReadStatisticsManager records the column click, labelled with recName and the
 * adapter column's id and name, before ColumnNavigator opens the column with recName and the
 * bean's rankID as a string.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.util.ReadStatisticsManager;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;

class RecSubItemRankClickListener implements View.OnClickListener {
    private final SubAdapter adapter;
    private final HashMap<String, String> map;
    private final RecSubColumn.RecSubsPhaseInfoBean bean;

    RecSubItemRankClickListener(final SubAdapter adapter, final HashMap<String, String> map, final RecSubColumn.RecSubsPhaseInfoBean bean) {
        this.adapter = adapter;
        this.map = map;
        this.bean = bean;
    }

    @Override
    public void onClick(final View view) {
        if (FastClickGuard.isFastClick() || StringUtils.isEmpty(this.map.get("columnID")) || this.bean == null) {
            return;
        }
        ReadStatisticsManager.getInstance().recordColumnClick("" + this.map.get("columnID"), "" + this.adapter.column.getColumnId(), this.adapter.column.getColumnName(), this.map.get("recName"));
        ColumnNavigator.openRecSubColumn(this.adapter.context, this.map.get("columnID"), this.map.get("recName"), "" + this.bean.getRankID());
    }
}
