/*
 * Opens NewsColumnListActivity for a special-topic column. The entity is converted by
 * ExchangeColumnBean.exchangeSpecialColumn and passed as a Serializable under the "column" key in
 * the Intent's extras. The activity is started from adapter.context. Taps for which
 * FastClickGuard.isFastClick() returns true are ignored.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;
import com.callatix.tieling.newsdetail.bean.NewsSpecialDataResponse;

class SpecialColumnClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NewsSpecialDataResponse.ColumnEntity columnEntity;

    SpecialColumnClickListener(SubAdapter adapter, NewsSpecialDataResponse.ColumnEntity columnEntity) {
        this.adapter = adapter;
        this.columnEntity = columnEntity;
    }

    @Override
    public void onClick(View view) {
        if (!FastClickGuard.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bundle carries the converted bean, not the ColumnEntity itself.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
            intent.putExtras(bundle);
            intent.setClass(adapter.context, NewsColumnListActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
