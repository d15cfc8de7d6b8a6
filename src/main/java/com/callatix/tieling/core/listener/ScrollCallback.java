package com.callatix.tieling.core.listener;

/** Told how an outer list scrolls: down or up by an amount, and when it reaches its bottom or top. */
public interface ScrollCallback {
    /**
     * dx carries the list's vertical step, positive when scrolling down.
     */
    void onScrolledDown(int dx);

    /**
     * dx here is the raw negative step, passed on unchanged.
     */
    void onScrolledUp(int dx);

    void onScrollToBottom();

    void onScrollToTop();
}
