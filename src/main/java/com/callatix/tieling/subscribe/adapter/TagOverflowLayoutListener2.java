package com.callatix.tieling.subscribe.adapter;

import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

import java.util.HashMap;

/** 超出标签布局监听：空间不足时隐藏阅读数、标签或版权 */
class TagOverflowLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final ViewHolderNomalClass$ViewHolderNomal holder;
    final int position;
    final String tag;
    final String copyrightFlag;

    TagOverflowLayoutListener2(SubAdapter subAdapter, ViewHolderNomalClass$ViewHolderNomal viewHolderNomal, int i, String str, String str2) {
        this.adapter = subAdapter;
        this.holder = viewHolderNomal;
        this.position = i;
        this.tag = str;
        this.copyrightFlag = str2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removed first so the visibility changes below do not call this listener again.
        this.holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The position can be stale if the data list shrank before layout ran, so out-of-range
        // rows are skipped.
        if (this.position < this.adapter.dataList.size()) {
            int right = this.holder.sub_title.getRight();
            int right2 = this.holder.tvReadCount.getRight();
            int right3 = this.holder.tvNewsItemTag.getRight();
            int right4 = this.holder.tvNewsItemCopyright.getRight();
            // An item overflows when its right edge reaches the left edge of the living-time view.
            // Visibility 8 is GONE and 0 is VISIBLE.
            int left = this.holder.tvNewsItemLivingTime.getLeft();
            if (!this.adapter.isShowReadCount) {
                if (this.adapter.isShowTag) {
                    if (right3 >= left) {
                        this.holder.tvNewsItemTag.setVisibility(8);
                        ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_tag_count", "true");
                    } else if (this.holder.tvNewsItemTag.getVisibility() != 0 && this.tag.length() > 0) {
                        this.holder.tvNewsItemTag.setVisibility(0);
                        ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_tag_count", "false");
                    }
                } else if ("1".equals(this.copyrightFlag)) {
                    if (right4 >= left) {
                        this.holder.tvNewsItemCopyright.setVisibility(8);
                        ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_copyright_count", "true");
                    } else if (this.holder.tvNewsItemCopyright.getVisibility() != 0) {
                        this.holder.tvNewsItemCopyright.setVisibility(0);
                        ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_copyright_count", "false");
                    }
                } else {
                    ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_copyright_count", "false");
                }
            } else if (right2 >= left) {
                // Read count overlaps: it is hidden, and the tag is then checked against the same
                // edge. An empty tag is never made visible.
                this.holder.tvReadCount.setVisibility(8);
                ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_read_count", "true");
                if (right3 >= left) {
                    this.holder.tvNewsItemTag.setVisibility(8);
                    ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_tag_count", "true");
                } else if (this.tag.length() > 0) {
                    this.holder.tvNewsItemTag.setVisibility(0);
                    ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_tag_count", "false");
                }
            } else if (this.adapter.isShowReadCount && this.holder.tvReadCount.getVisibility() != 0) {
                // There is room again, so a read count hidden on an earlier bind is shown and its
                // flag cleared.
                this.holder.tvReadCount.setVisibility(0);
                ((HashMap) this.adapter.dataList.get(this.position)).put("overflow_tag_read_count", "false");
            }
        }
    }
}
