/*
 * Handles a tap on a large news item. It records the tapped position, restarts the return-home
 * countdown when enabled, reports an unread view, resets the adapter's player and plays the item's
 * video. When there is no video URL but there is an article URL, the video URL is fetched
 * asynchronously from the article page; otherwise playback starts at once. When news analytics is
 * enabled in config, the view is uploaded straight after, without waiting for the page request.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.analytics.NewsAnalytics;
import com.callatix.tieling.common.StatisticsManager;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.server.ServerConfig;
import com.callatix.tieling.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.widget.timer.CountdownTimer;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;

import org.json.JSONArray;
import org.json.JSONObject;

class BigNewsClickListener implements View.OnClickListener {
    private final int position;
    private final int newsId;
    private final String videoUrl;
    private final String articleUrl;
    private final ViewHolderBigClass$ViewHolderBig holder;
    private final String title;
    private final String type;
    private final SubAdapter adapter;

    BigNewsClickListener(final SubAdapter adapter, final int position, final int newsId, final String videoUrl, final String articleUrl, final ViewHolderBigClass$ViewHolderBig holder, final String title, final String type) {
        this.adapter = adapter;
        this.position = position;
        this.newsId = newsId;
        this.videoUrl = videoUrl;
        this.articleUrl = articleUrl;
        this.holder = holder;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onClick(final View view) {
        this.adapter.clickPosition = this.position;
        if (this.adapter.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            // Each tap clears CountdownTimer.stopped and starts a new countdown of the configured
            // MonitorReturnHomePageTime.
            CountdownTimer.stopped = false;
            CountdownTimer.newInstance(this.adapter.readApp.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }
        // The report goes out only for a logged-in user with account info whose news id
        // ReadRecordUtils does not yet list as read.
        if (AppConfig.isLogin && !ReadRecordUtils.isRead(this.adapter.context, this.newsId) && this.adapter.getAccountInfo() != null) {
            StatisticsManager.getInstance().report("5", "" + this.newsId);
        }
        // The player is reset before either playback path runs, so it happens before any new video
        // reaches playVideo.
        this.adapter.resetVideoPlayer();
        if (StringUtils.isEmpty(this.videoUrl) && !StringUtils.isEmpty(this.articleUrl)) {
            // the article page embeds its data as "var gArticleJson = {...}"; take the first video's URL from it
            HttpRequestClient.getInstance().asyncGet(this.articleUrl, new HttpCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (!StringUtils.isEmpty(response) && response.contains("var gArticleJson = ")) {
                        // A page without the marker plays nothing; a parse failure after it is
                        // ignored silently.
                        response = response.substring(response.indexOf("var gArticleJson = ") + 19, response.length());

                        try {
                            // videos is read as text and then parsed as a JSON array; only its
                            // first element's videoUrl is played, and an empty array throws into
                            // the catch below.
                            String value = (new JSONObject(response)).getString("videos");
                            response = (new JSONArray(value)).get(0).toString();
                            value = (new JSONObject(response)).getString("videoUrl");
                            // This runs when the page arrives, so publishTime, pic1 and sharePic
                            // come from whatever currentItem holds at that moment, not at tap
                            // time.
                            adapter.bigTopView = holder.newsItemBigTopView;
                            adapter.bigTopView2 = holder.news_item_big_top_view2;
                            adapter.playVideo(value, title, holder, adapter.currentItem.get("publishTime"), type, adapter.currentItem.get("pic1"), adapter.currentItem.get("sharePic"));
                        } catch (Exception ignored) {
                        }
                    }

                }

                @Override
                public void onFail(String response) {

                }

                @Override
                public void onStart() {

                }
            });
        } else {
            // This path also runs when both URLs are empty, in which case playVideo gets the empty
            // videoUrl.
            this.adapter.bigTopView = this.holder.newsItemBigTopView;
            this.adapter.bigTopView2 = this.holder.news_item_big_top_view2;
            this.adapter.playVideo(this.videoUrl, this.title, this.holder, this.adapter.currentItem.get("publishTime"), this.type, this.adapter.currentItem.get("pic1"), this.adapter.currentItem.get("sharePic"));
        }

        if (this.adapter.readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            // Without a logged-in user with account info, account_id stays an empty string.
            String account_id = "";
            Account user = this.adapter.getAccountInfo();
            if (AppConfig.isLogin && user != null) {
                account_id = String.valueOf(user.getUid());
            }

            // Example: newsId 42 gives the base URL followed by "/news_detail?newsid=42_tlfb".
            String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_tlfb";
            NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(this.adapter.context);
            // The stored videoUrl is sent, so it is empty when the video URL came from the article
            // page.
            newsAnalytics.setNewsInfo(account_id, "", "", "", newsId + "", StringUtils.isEmpty(url) ? "" : url,this.adapter.readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id,
                    videoUrl);
            newsAnalytics.upload();
        }
    }
}
