package com.callatix.tieling.widget;

/** A ListenerCallback to extend, overriding only the answers wanted. */
public abstract class SimpleCallback implements ListenerCallback {
}
