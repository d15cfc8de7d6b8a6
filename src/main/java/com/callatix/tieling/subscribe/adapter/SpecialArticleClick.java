/*
 * Opens the special-topic screen for the first subscription bean in the list, after logging a read
 * for it. Other entries in the list are ignored.
 */
package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.digital.helper.FastClickGuard;
import com.callatix.tieling.newsdetail.NewsSpecialActivity;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.List;

class SpecialArticleClick implements View.OnClickListener
{
    final SubAdapter adapter;
    final List<RecSubColumn.RecSubsBean> list;
    SpecialArticleClick(SubAdapter adapter,List<RecSubColumn.RecSubsBean> list) {
        this.adapter = adapter;
        this.list=list;
    }
    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // An empty list ends the tap with no statistic and no navigation, which also keeps the
        // get(0) calls below in range.
        if (list.size() <= 0) {
            return;
        }
        ReadStatisticsManager.getInstance().recordRead("" + list.get(0).getFileID(), ""+adapter.cid, adapter.column.getColumnName(), list.get(0).columnName);
        Intent intent = new Intent(adapter.context, NewsSpecialActivity.class);
        Bundle mBundle = new Bundle();
        // All extras go into one Bundle as strings, and fileID and linkID are turned into text by
        // concatenation with an empty string.
        mBundle.putString("fileID", "" + list.get(0).getFileID());
        mBundle.putString("specialTitle", list.get(0).columnName);
        mBundle.putString("linkID", "" + list.get(0).getColumnID());
        mBundle.putString("titleImageUrl", list.get(0).imgUrl);
        intent.putExtras(mBundle);
        adapter.context.startActivity(intent);
    }
}
