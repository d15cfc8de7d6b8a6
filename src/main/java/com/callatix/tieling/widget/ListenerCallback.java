package com.callatix.tieling.widget;

/** A dialog's answer: confirmed or cancelled; either may be left unhandled. */
public interface ListenerCallback {
    /**
     * Both answers default to doing nothing. With no abstract method, this interface cannot be a
     * lambda target.
     */
    default void onConfirm() {
    }

    default void onCancel() {
    }
}
