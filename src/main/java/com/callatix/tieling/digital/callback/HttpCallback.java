package com.callatix.tieling.digital.callback;

/** The answer to a request: onStart first, then onSuccess or onFail. */
public interface HttpCallback<T> {
    default void onStart() {
    }

    void onSuccess(T t);

    /**
     * On failure t is the error text: the error body, or the exception's text.
     */
    default void onFail(T t) {
    }
}
