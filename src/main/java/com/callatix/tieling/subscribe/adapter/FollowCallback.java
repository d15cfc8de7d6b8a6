package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.digital.callback.HttpCallback;

import java.util.HashMap;

/**
 * On a follow success, marks the author as followed in the cached row and redraws that row.
 */
class FollowCallback implements HttpCallback<String> {
    final FollowClickListener listener;

    FollowCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String t) {
        // The flag is flipped by plain text replacement inside the userInfo JSON string; only the
        // exact form isFollow":0 is matched, and the result is always isFollow":1, even after an
        // unfollow request.
        String userInfo = listener.adapter.followDataList.get(listener.position).get("userInfo").replace("isFollow\":0", "isFollow\":1");
        listener.adapter.followDataList.get(listener.position).put("userInfo", userInfo);
        HashMap<String, String> mm = listener.adapter.followDataList.get(listener.position);
        // The row is re-read after the put so the view is drawn from the updated map.
        listener.adapter.updateFollowView(listener.position, listener.followIcon, listener.titleView, listener.countView, listener.statusView, listener.layout, listener.extra, mm);
    }

    @Override
    public void onFail(String strMsg) {
    }
}
