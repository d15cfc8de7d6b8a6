/*
 * Binds the small video special holder's gallery. The constructor looks up R.id.ll_gallery in the
 * source view and stores it as a LinearLayout in target.layoutGallery; Butterknife's Utils fails
 * if the view is missing or of another type.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callatix.tieling.R;

public class SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSmallVideoSpecial target;

  public SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      SubAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSmallVideoSpecial target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
