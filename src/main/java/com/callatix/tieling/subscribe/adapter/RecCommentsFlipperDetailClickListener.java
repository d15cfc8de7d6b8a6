/*
 * Detail-click twin of the recommended-comments flipper handler. The article the flipper currently
 * shows is copied into a string map, recorded as read, its row refreshed, and opened as news
 * detail.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.bean.RecCommentsBean;
import com.callatix.tieling.home.ui.newsFragments.NewsViewPagerFragment;
import com.callatix.tieling.subscribe.holder.ViewHolderRecCommentsClass$ViewHolderRecComments;

import java.util.HashMap;
import java.util.List;

/** 推荐评论闪动项详情点击监听 */
class RecCommentsFlipperDetailClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final List<RecCommentsBean> list;
    final ViewHolderRecCommentsClass$ViewHolderRecComments holder;
    final int position;

    RecCommentsFlipperDetailClickListener(SubAdapter subAdapter, List<RecCommentsBean> list, ViewHolderRecCommentsClass$ViewHolderRecComments viewHolderRecComments, int position) {
        this.adapter = subAdapter;
        this.list = list;
        this.holder = viewHolderRecComments;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.list == null || this.list.size() <= 0) {
            return;
        }
        // This holds only while the flipper's child order matches the list; a displayed index past
        // the list end throws.
        int displayedChild = this.holder.rec_comments_flipper_1.getDisplayedChild();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fileID", "" + this.list.get(displayedChild).getFileID());
        hashMap.put("title", "" + this.list.get(displayedChild).getTitle());
        hashMap.put("countPraise", "" + this.list.get(displayedChild).getCountPraise());
        hashMap.put("articleType", "" + this.list.get(displayedChild).getArticleType());
        hashMap.put("discussClosed", "" + this.list.get(displayedChild).getDiscussClosed());
        // This map has no content entry and carries the column ID under both columnID and
        // column_id.
        hashMap.put("columnID", "" + this.list.get(displayedChild).getColumnID());
        // Putting fileID again overwrites the entry with the same value, so the map keeps a single
        // fileID.
        hashMap.put("fileID", "" + this.list.get(displayedChild).getFileID());
        hashMap.put("column_id", "" + this.list.get(displayedChild).getColumnID());
        this.adapter.saveReadRecord(hashMap);
        this.adapter.refreshReadState(this.position);
        // The static flag on NewsViewPagerFragment is raised right before the detail opens.
        NewsViewPagerFragment.isOpeningDetail = true;
        this.adapter.openNewsDetail(null, hashMap);
    }

}
