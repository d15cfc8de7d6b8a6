/*
 * Forwards a click from whichever view this listener is attached to onto a fixed target view, so
 * that view's own click handling runs.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

  final SubAdapter adapter;
  final View view;

  ForwardClickListener(final SubAdapter adapterParam, final View viewParam) {
    adapter = adapterParam;
    view = viewParam;
  }

  @Override
  public void onClick(View clickedView) {
    this.view.performClick();
  }
}
