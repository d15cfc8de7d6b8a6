/*
 * SimpleCallback whose confirm and cancel overrides are both empty, so neither choice does
 * anything here.
 */
package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.widget.SimpleCallback;

class NoOpListener extends SimpleCallback {
    final SubAdapter adapter;

    NoOpListener(SubAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
