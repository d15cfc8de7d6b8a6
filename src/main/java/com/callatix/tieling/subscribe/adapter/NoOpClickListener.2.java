package com.callatix.tieling.subscribe.adapter;

import android.view.View;

/**
 * Lets a view take clicks without any action being run.
 */
final class NoOpClickListener implements android.view.View.OnClickListener {

  final SubAdapter adapter;

  NoOpClickListener(final SubAdapter adapterParam) {
    adapter = adapterParam;
  }

  @Override
  public void onClick(View view) {
  }
}
