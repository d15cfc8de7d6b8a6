/*
 * Binds HomePoliticalAdapter$ViewHolderItem's field to its view when constructed and clears it
 * again on unbind. A missing view with the required id makes findRequiredViewAsType fail during
 * construction rather than leaving the field null.
 */
package com.callatix.tieling.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callatix.tieling.R;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private HomePoliticalAdapter$ViewHolderItem target;

  public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter$ViewHolderItem target,
      View source) {
    this.target = target;

    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePoliticalAdapter$ViewHolderItem target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPoliticalArticlesContainer = null;
  }
}
