/*
 * Runs once after the row lays out and decides which footer items of a news row fit before the
 * living-time view. Items whose right edge reaches that view's left edge are hidden, and items
 * that fit again are shown once more. Each decision is written into the row's data map under
 * overflow_tag_* keys as the string true or false.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

/** 超出标签布局监听：空间不足时隐藏阅读数、标签或版权 */
class TagOverflowLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final ViewHolderNomalClass$ViewHolderNomal holder;
    final int position;
    final String tag;
    final String copyrightFlag;

    TagOverflowLayoutListener2(SubAdapter subAdapter, ViewHolderNomalClass$ViewHolderNomal viewHolderNomal, int position, String tag, String copyrightFlag) {
        this.adapter = subAdapter;
        this.holder = viewHolderNomal;
        this.position = position;
        this.tag = tag;
        this.copyrightFlag = copyrightFlag;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The listener removes itself first so that it acts on a single layout pass; otherwise the
        // visibility changes it makes would trigger it again.
        this.holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // If the data list shrank since binding, the stale position is skipped.
        if (this.position < this.adapter.dataList.size()) {
            int readCountRight = this.holder.tvReadCount.getRight();
            int tagRight = this.holder.tvNewsItemTag.getRight();
            int copyrightRight = this.holder.tvNewsItemCopyright.getRight();
            // An item overflows when its right edge reaches the left edge of the living-time view.
            int left = this.holder.tvNewsItemLivingTime.getLeft();
            if (!this.adapter.isShowReadCount) {
                if (this.adapter.isShowTag) {
                    // For example, a living-time left of 300 and a tag right of 320 hides the tag,
                    // while a tag right of 280 re-shows a hidden tag only if its text is
                    // non-empty.
                    if (tagRight >= left) {
                        this.holder.tvNewsItemTag.setVisibility(View.GONE);
                        this.adapter.dataList.get(this.position).put("overflow_tag_tag_count", "true");
                    } else if (this.holder.tvNewsItemTag.getVisibility() != View.VISIBLE && this.tag.length() > 0) {
                        this.holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        this.adapter.dataList.get(this.position).put("overflow_tag_tag_count", "false");
                    }
                } else if ("1".equals(this.copyrightFlag)) {
                    if (copyrightRight >= left) {
                        this.holder.tvNewsItemCopyright.setVisibility(View.GONE);
                        this.adapter.dataList.get(this.position).put("overflow_tag_copyright_count", "true");
                    } else if (this.holder.tvNewsItemCopyright.getVisibility() != View.VISIBLE) {
                        this.holder.tvNewsItemCopyright.setVisibility(View.VISIBLE);
                        this.adapter.dataList.get(this.position).put("overflow_tag_copyright_count", "false");
                    }
                } else {
                    this.adapter.dataList.get(this.position).put("overflow_tag_copyright_count", "false");
                }
            } else if (readCountRight >= left) {
                this.holder.tvReadCount.setVisibility(View.GONE);
                this.adapter.dataList.get(this.position).put("overflow_tag_read_count", "true");
                if (tagRight >= left) {
                    this.holder.tvNewsItemTag.setVisibility(View.GONE);
                    this.adapter.dataList.get(this.position).put("overflow_tag_tag_count", "true");
                } else if (this.tag.length() > 0) {
                    this.holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    this.adapter.dataList.get(this.position).put("overflow_tag_tag_count", "false");
                }
            } else if (this.adapter.isShowReadCount && this.holder.tvReadCount.getVisibility() != View.VISIBLE) {
                this.holder.tvReadCount.setVisibility(View.VISIBLE);
                this.adapter.dataList.get(this.position).put("overflow_tag_read_count", "false");
            }
        }
    }
}
