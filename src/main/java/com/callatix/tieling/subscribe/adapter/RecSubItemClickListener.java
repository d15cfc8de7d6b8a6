/*
 * Opens a recommended subscription column on tap. A tap inside FastClickGuard's fast-click window,
 * an empty columnID or a null bean does nothing. Otherwise the click is recorded with the target
 * columnID, the adapter column's id and name, and recName, and then ColumnNavigator opens that
 * columnID with recName and the bean's rankID as text.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.util.ReadStatisticsManager;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;

class RecSubItemClickListener implements View.OnClickListener {
    private final SubAdapter adapter;
    private final HashMap<String, String> map;
    private final RecSubColumn.RecSubsPhaseInfoBean bean;

    RecSubItemClickListener(final SubAdapter adapter, final HashMap<String, String> map, final RecSubColumn.RecSubsPhaseInfoBean bean) {
        this.adapter = adapter;
        this.map = map;
        this.bean = bean;
    }

    @Override
    public void onClick(final View view) {
        if (FastClickGuard.isFastClick() || StringUtils.isEmpty(this.map.get("columnID")) || this.bean == null) {
            return;
        }
        // The "" + prefix turns the column id and, below, the rankID into strings.
        ReadStatisticsManager.getInstance().recordColumnClick("" + this.map.get("columnID"), "" + this.adapter.column.getColumnId(), this.adapter.column.getColumnName(), this.map.get("recName"));
        ColumnNavigator.openRecSubColumn(this.adapter.context, this.map.get("columnID"), this.map.get("recName"), "" + this.bean.getRankID());
    }
}
