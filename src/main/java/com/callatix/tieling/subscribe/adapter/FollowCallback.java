package com.callatix.tieling.subscribe.adapter;

import com.callatix.tieling.digital.callback.HttpCallback;

import java.util.HashMap;

/**
 * On a follow or unfollow success, marks the author as followed or not in the cached row and
 * redraws that row.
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
    public void onSuccess(String response) {
        // The flag is flipped by plain text replacement inside the userInfo JSON string: a follow
        // (followState "0") turns isFollow":0 into isFollow":1, an unfollow turns it back.
        String userInfo = listener.adapter.followDataList.get(listener.position).get("userInfo");
        userInfo = "0".equals(listener.followState)
                ? userInfo.replace("isFollow\":0", "isFollow\":1") : userInfo.replace("isFollow\":1", "isFollow\":0");
        listener.adapter.followDataList.get(listener.position).put("userInfo", userInfo);
        HashMap<String, String> row = listener.adapter.followDataList.get(listener.position);
        // The row is re-read after the put so the view is drawn from the updated map.
        listener.adapter.updateFollowView(listener.position, listener.followIcon, listener.titleView, listener.countView, listener.statusView, listener.layout, listener.extra, row);
    }

    @Override
    public void onFail(String strMsg) {
    }
}
