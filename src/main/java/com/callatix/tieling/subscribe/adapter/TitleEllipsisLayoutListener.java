/*
 * After the layout of an ad row's title, shortens that title with "..." when its last character
 * would overlap the bottom-right ad tag, using screenWidth as the right edge.
 */
package com.callatix.tieling.subscribe.adapter;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderAdClass$ViewHolderAd;
import com.callatix.tieling.util.DensityUtil;
import com.callatix.tieling.util.StringUtils;

class TitleEllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final ViewHolderAdClass$ViewHolderAd holder;
    final String fullTitle;

    TitleEllipsisLayoutListener(SubAdapter adapter, ViewHolderAdClass$ViewHolderAd holder, String fullTitle) {
        this.adapter = adapter;
        this.holder = holder;
        this.fullTitle = fullTitle;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once; setText below would otherwise trigger another layout
        // and another pass.
        holder.tvNewsItemTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Rect lastLineArea = StringUtils.getCharRect(holder.tvNewsItemTitle, holder.tvNewsItemTitle.getText().length() - 1);
        // Space needed on the right: the tag's width plus 16dp converted to pixels.
        float rightX = holder.ad_right_bottom_tag.getWidth() + DensityUtil.dip2px(adapter.context, 16.0F);
        // Shorten the title when its last line would run into the ad tag
        if (lastLineArea.right + rightX >= adapter.screenWidth) {
            int lineEndIndex = holder.tvNewsItemTitle.getLayout().getEllipsisCount(holder.tvNewsItemTitle.getLineCount() - 1);
            int tagLen = holder.ad_right_bottom_tag.getText().length();
            // Example: a 40-character title with 3 ellipsized characters on its last line and a
            // 2-character tag keeps 35 characters, then adds "...".
            holder.tvNewsItemTitle.setText(fullTitle.substring(0, fullTitle.length() - lineEndIndex - tagLen) + "...");
        }
    }
}
