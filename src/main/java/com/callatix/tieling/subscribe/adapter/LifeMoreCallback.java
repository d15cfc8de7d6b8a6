/*
 * Load-more listener for the life section whose onLoadMore is empty, so the event triggers nothing
 * here.
 */
package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.life.LifeMoreLayout;

class LifeMoreCallback implements LifeMoreLayout.LifeMoreListener {
    final SubAdapter adapter;

    LifeMoreCallback(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadMore() {

    }
}
