/*
 * Clamps a recommended-subscription title to four lines once its layout is known, cutting the text
 * and appending three dots when it runs longer.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;

/** 标题截断布局监听：超过四行时截断并加省略号 */
class TitleTruncateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final boolean[] handled;
    final ViewHolderOneSubRecClass$ViewHolderOneSubRec holder;
    final String title;

    TitleTruncateLayoutListener(SubAdapter subAdapter, boolean[] handled, ViewHolderOneSubRecClass$ViewHolderOneSubRec viewHolderOneSubRec, String title) {
        this.adapter = subAdapter;
        this.handled = handled;
        this.holder = viewHolderOneSubRec;
        this.title = title;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The one-element array is a flag shared with the code that created the listener; once it
        // is set, later callbacks return at once.
        if (this.handled[0]) {
            return;
        }
        // Removing the listener before setText keeps the layout pass for the new text from running
        // this again.
        this.holder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.holder.tvNewsItemTitle.getLineCount() > 4) {
            // getLineEnd(3) is the end offset of the fourth line, and four characters are dropped
            // to make room for the dots. For example, an end of 80 keeps characters 0 to 75 and
            // then adds the dots.
            this.holder.tvNewsItemTitle.setText(this.title.subSequence(0, this.holder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...");
        }
        this.handled[0] = true;
    }
}
