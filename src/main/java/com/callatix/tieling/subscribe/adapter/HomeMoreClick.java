/*
 * Opens SubHomeMoreActivityK for a home column, passing the column name given at construction and
 * the adapter's cid, unless the fast-click guard rejects the tap.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.subscribe.ui.SubHomeMoreActivityK;

class HomeMoreClick implements View.OnClickListener {
    final SubAdapter adapter;
    final String columnName;
    HomeMoreClick(SubAdapter adapter,String columnName) {
        this.adapter = adapter;
        this.columnName=columnName;
    }

    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(adapter.context, SubHomeMoreActivityK.class);
        intent.putExtra("columnName", columnName);
        // cid is read from the adapter when the tap happens, not captured at construction like
        // columnName.
        intent.putExtra("cid", adapter.cid);
        adapter.context.startActivity(intent);
    }
}
