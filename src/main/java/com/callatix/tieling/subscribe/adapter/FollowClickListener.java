/*
 * Handles the follow or unfollow button on one author row. A logged-out user is sent to
 * BindPhoneLauncher instead. For a logged-in user, the request goes through the adapter's shared
 * FollowService. The views and position stored here are handed to FollowCallback, which flips that
 * row's cached isFollow flag and redraws the row on success.
 */
package com.callatix.tieling.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.login.BindPhoneLauncher;
import com.callatix.tieling.socialHub.service.FollowService;

class FollowClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final String userId;
    final String authorId;
    final String followState;
    final int position;
    final ImageView followIcon;
    final TextView titleView;
    final TextView countView;
    final TextView statusView;
    final RelativeLayout layout;
    final String extra;

    FollowClickListener(SubAdapter adapter, String userId, String authorId, String followState, int position, ImageView followIcon, TextView titleView, TextView countView, TextView statusView, RelativeLayout layout, String extra) {
        this.adapter = adapter;
        this.userId = userId;
        this.authorId = authorId;
        this.followState = followState;
        this.position = position;
        this.followIcon = followIcon;
        this.titleView = titleView;
        this.countView = countView;
        this.statusView = statusView;
        this.layout = layout;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.isLogin) {
            // adapter.context must be an Activity here, or this cast throws ClassCastException.
            Activity activity = ((Activity) adapter.context);
            new BindPhoneLauncher(activity, adapter.context, null);
            return;
        }
        // Created lazily on the first tap and kept on the adapter, so later rows reuse one
        // instance.
        if (adapter.followService == null) {
            adapter.followService = new FollowService(adapter.context);
        }
        // A followState of "0" sends follow, and FollowCallback then sets isFollow to 1; any other
        // value sends unfollow.
        adapter.followService.followUser(userId, authorId,
                "0".equals(followState) ? "follow" : "unfollow",
                new FollowCallback(this));
    }
}
