/*
 * Implements ListenerCallback with no methods of its own, holding only a reference to the adapter.
 */
package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.widget.ListenerCallback;

class SubAdapterCallback implements ListenerCallback {
    final SubAdapter adapter;

    SubAdapterCallback(SubAdapter adapter) {
        this.adapter = adapter;
    }
}
