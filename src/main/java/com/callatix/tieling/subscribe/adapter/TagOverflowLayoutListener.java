/*
 * A one-shot layout listener that compares the right edges of the read count and tag labels with
 * the left edge of the living time label, and hides whichever would run into it.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.callatix.tieling.util.StringUtils;

class TagOverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int position;
    private final ViewHolderNomalClass$ViewHolderNomal holder;
    private final String url;
    private final String tag;
    private final SubAdapter adapter;

    TagOverflowLayoutListener(final SubAdapter adapter, final ViewHolderNomalClass$ViewHolderNomal holder, final int position, final String tag, final String url) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.tag = tag;
        this.url = url;
    }

    @Override
    public void onGlobalLayout() {
        // It is removed from tvNewsItemType's observer first, so it runs once per registration
        // there.
        this.holder.tvNewsItemType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.position >= this.adapter.dataList.size()) {
            return;
        }
        final int readCountRight = this.holder.tvReadCount.getRight();
        final int tagRight = this.holder.tvNewsItemTag.getRight();
        final int left = this.holder.tvNewsItemLivingTime.getLeft();
        // Example: a read count ending at 300, with the living time starting at 280, hides the
        // count; a tag ending at 250 then stays, and is shown if tag is non-empty.
        if (readCountRight >= left) {
            this.holder.tvReadCount.setVisibility(View.GONE);
            if (tagRight >= left) {
                this.holder.tvNewsItemTag.setVisibility(View.GONE);
            }
            else if (!StringUtils.isEmpty(this.tag)) {
                this.holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            }
        }
        else {
            // With no overlap, the count is shown only when read counts are enabled and url is
            // non-null.
            if (this.adapter.isShowReadCount && this.url != null) {
                this.holder.tvReadCount.setVisibility(View.VISIBLE);
            }
        }
    }
}
