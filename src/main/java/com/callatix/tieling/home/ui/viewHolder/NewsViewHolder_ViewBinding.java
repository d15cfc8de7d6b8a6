/*
 * Binds NewsViewHolder's three fields to views found by id in the row; unbind nulls them and the
 * stored target, so it may run only once.
 */
package com.callatix.tieling.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callatix.tieling.R;
import com.callatix.tieling.view.RatioFrameLayout;
import com.callatix.tieling.widget.RoundImageView;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;

    public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        NewsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind hits the check above.
        this.target = null;

        target.parent_layout = null;
        target.ratioFrameLayout = null;
        target.imageview = null;
    }
}
