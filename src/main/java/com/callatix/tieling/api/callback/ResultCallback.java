package com.callatix.tieling.api.callback;

/** The answer to an api request: the reply's text. */
public interface ResultCallback {
    void onSuccess(String s);

    /**
     * AuthRequest passes null here when the reply is not JSON.
     */
    void onFail(String s);
}
