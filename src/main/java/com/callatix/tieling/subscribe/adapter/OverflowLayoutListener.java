/*
 * A one-shot layout listener that runs once the row's views are measured. It hides the publish
 * time and read count labels when they do not fit, and records each result in the row's data map
 * as "overflow_tag_publish_time" and "overflow_tag_read_count", set to "true" or "false".
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

class OverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int position;
    private final int index;
    private final ViewHolderNomalClass$ViewHolderNomal holder;
    private final SubAdapter adapter;

    OverflowLayoutListener(final SubAdapter adapter, final ViewHolderNomalClass$ViewHolderNomal holder, final int position, final int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // It is removed from sub_title's observer on the first call, so it must have been
        // registered there and runs once per registration.
        this.holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A position at or past dataList's size leaves everything unchanged; the flags are
        // otherwise written to the entry at index, not position.
        if (this.position >= this.adapter.dataList.size()) {
            return;
        }
        if (this.adapter.showPublishTime) {
            final int publishTimeWidth = this.holder.tvNewsItemPublishTime.getMeasuredWidth();
            // A blank view wider than the label means the label would overflow, so it is hidden.
            if (this.holder.news_item_publish_time_blank.getMeasuredWidth() > publishTimeWidth) {
                this.holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                this.adapter.dataList.get(this.index).put("overflow_tag_publish_time", "true");
            }
            else {
                this.adapter.dataList.get(this.index).put("overflow_tag_publish_time", "false");
            }
        }
        else {
            // With publish time turned off, the flag is still written, as "false".
            this.adapter.dataList.get(this.index).put("overflow_tag_publish_time", "false");
        }
        if (this.adapter.isShowReadCount) {
            final int readCountWidth = this.holder.tvReadCount.getMeasuredWidth();
            if (this.holder.read_count_blank.getMeasuredWidth() > readCountWidth) {
                this.holder.tvReadCount.setVisibility(View.GONE);
                this.adapter.dataList.get(this.index).put("overflow_tag_read_count", "true");
            }
            else {
                this.adapter.dataList.get(this.index).put("overflow_tag_read_count", "false");
            }
        }
        else {
            this.adapter.dataList.get(this.index).put("overflow_tag_read_count", "false");
        }
    }
}
