/*
 * Handles a tap on one banner page: it records the article as read, pauses the banner and opens
 * the article detail through the adapter. The adapter supplies the context, cid and column name
 * used for statistics, and the banner's position must fall within the article list.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.cardslideview.ItemClickCallback;
import com.callatix.tieling.common.BeanToMapUtils;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.subscribe.holder.ViewHolderSingleSpecialClass;
import com.callatix.tieling.util.ReadStatisticsManager;

import java.util.HashMap;
import java.util.List;

/**
 * Handles taps on banner pages of a single special item; position indexes the list of articles.
 */
class ArticleItemClick implements ItemClickCallback {

    final SubAdapter adapter;
    final List<RecSubColumn.RecArticlesBean> list;
    final ViewHolderSingleSpecialClass.ViewHolderSingleSpecial holder;

    ArticleItemClick(SubAdapter adapter, List<RecSubColumn.RecArticlesBean> list, ViewHolderSingleSpecialClass.ViewHolderSingleSpecial holder) {
        this.adapter = adapter;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        int fileId = list.get(position).fileID;
        // The local read record is added only when needRecord reports this file ID as not yet
        // recorded.
        if (ReadRecordUtils.needRecord( adapter.context, ""+fileId)) {
            ReadRecordUtils.addRecord( adapter.context, fileId);
        }
        holder.banner_view.stopPlay();
        RecSubColumn.RecArticlesBean articlesBean=list.get(position);
        ReadStatisticsManager.getInstance().recordRead(""+articlesBean.getFileID(),""+adapter.cid,adapter.column.getColumnName(), articlesBean.columnName);
        // The bean is flattened to a string map because openNewsDetail takes the map, and its view
        // argument is passed as null.
        HashMap<String,String> newsMap= BeanToMapUtils.toMap(articlesBean);
        adapter.openNewsDetail(null,newsMap);
    }
}
