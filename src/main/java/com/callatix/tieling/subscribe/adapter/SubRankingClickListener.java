/*
 * Handles a tap on the subscription ranking entry: it logs a column click for statistics and then
 * opens that column, always using the first bean of the list.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ColumnNavigator;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.List;

/** 订阅排行点击 */
class SubRankingClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final List<RecSubColumn.RecSubsBean> list;
    final String imageUrl;
    final ViewHolderSubMarkRanking holder;

    SubRankingClickListener(SubAdapter subAdapter, List<RecSubColumn.RecSubsBean> list, String imageUrl, ViewHolderSubMarkRanking viewHolderSubMarkRanking) {
        this.adapter = subAdapter;
        this.list = list;
        this.imageUrl = imageUrl;
        this.holder = viewHolderSubMarkRanking;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // Only list.get(0) is read, so an empty list throws before anything is logged. The sub
        // column's ID and name are paired with the adapter's own column ID and name.
        ReadStatisticsManager.getInstance().recordColumnClick("" + this.list.get(0).getColumnID(), "" + this.adapter.column.getColumnId(), this.adapter.column.getColumnName(), this.list.get(0).getColumnName());
        // The holder's lv1_img view is handed over with the image URL and an empty last argument.
        ColumnNavigator.openColumn(this.adapter.activity, this.adapter.context, "" + this.list.get(0).getColumnID(), this.list.get(0).getColumnName(), this.imageUrl, this.holder.lv1_img, "");
    }

}
