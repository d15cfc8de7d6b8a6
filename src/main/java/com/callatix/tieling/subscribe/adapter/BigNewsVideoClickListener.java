/*
 * Handles a tap on a large video item. It records the tapped position, restarts the return-home
 * countdown when enabled, reports an unread view and resets the adapter's player. It also passes
 * false to setPlaying on the detail media, detail audio and audio manager players before any
 * playback starts. The video URL comes either straight from the item or, when only an article URL
 * is given, from the article page fetched asynchronously; no analytics upload follows.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.audio.manager.AudioPlayerManager;
import com.callatix.tieling.common.StatisticsManager;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.newsdetail.audio.DetailAudioPlayer;
import com.callatix.tieling.newsdetail.audio.DetailMediaPlayer;
import com.callatix.tieling.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.widget.timer.CountdownTimer;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;

import org.json.JSONArray;
import org.json.JSONObject;

class BigNewsVideoClickListener implements View.OnClickListener {
    private final int position;
    private final int newsId;
    private final String videoUrl;
    private final String articleUrl;
    private final ViewHolderBigClass$ViewHolderBig holder;
    private final String title;
    private final String videoType;
    private final String type;
    private final SubAdapter adapter;

    BigNewsVideoClickListener(final SubAdapter adapter, final int position, final int newsId, final String videoUrl, final String articleUrl, final ViewHolderBigClass$ViewHolderBig holder, final String title, final String videoType, final String type) {
        this.adapter = adapter;
        this.position = position;
        this.newsId = newsId;
        this.videoUrl = videoUrl;
        this.articleUrl = articleUrl;
        this.holder = holder;
        this.title = title;
        this.videoType = videoType;
        this.type = type;
    }

    @Override
    public void onClick(final View view) {
        this.adapter.clickPosition = this.position;
        if (this.adapter.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            CountdownTimer.stopped = false;
            CountdownTimer.newInstance(this.adapter.readApp.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }
        // Reported only for a logged-in user with account info whose news id ReadRecordUtils does
        // not list as read.
        if (AppConfig.isLogin && !ReadRecordUtils.isRead(this.adapter.context, this.newsId) && this.adapter.getAccountInfo() != null) {
            StatisticsManager.getInstance().report("5", "" + this.newsId);
        }
        this.adapter.resetVideoPlayer();
        // Every tap passes false to all three players' setPlaying before either playback path is
        // taken.
        DetailMediaPlayer.setPlaying(false, false);
        DetailAudioPlayer.setPlaying(false, false);
        AudioPlayerManager.setPlaying(false);
        if (StringUtils.isEmpty(this.videoUrl) && !StringUtils.isEmpty(this.articleUrl)) {
            // the article page embeds its data as "var gArticleJson = {...}"; take the first video's URL from it
            HttpRequestClient.getInstance().asyncGet(this.articleUrl, new HttpCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (!StringUtils.isEmpty(response) && response.contains("var gArticleJson = ")) {
                        // A page without the marker plays nothing; here a parse failure is only
                        // printed.
                        response = response.substring(response.indexOf("var gArticleJson = ") + 19, response.length());

                        try {
                            // Only the first element of the videos array is used; an empty array
                            // throws, which lands in the catch below.
                            String value = (new JSONObject(response)).getString("videos");
                            response = (new JSONArray(value)).get(0).toString();
                            value = (new JSONObject(response)).getString("videoUrl");
                            // This runs when the page arrives, so currentItem's publishTime, pic1
                            // and sharePic are those of the item current at that moment.
                            adapter.bigTopView = holder.newsItemBigTopView;
                            adapter.bigTopView2 = holder.news_item_big_top_view2;
                            adapter.playVideo(value, title, holder, adapter.currentItem.get("publishTime"), videoType, adapter.currentItem.get("pic1"), adapter.currentItem.get("sharePic"));
                        } catch (Exception e) {
                            e.printStackTrace();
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
            // This branch runs when a video URL is present or there is no article URL to fetch;
            // when both are empty, playVideo gets the empty videoUrl.
            this.adapter.bigTopView = this.holder.newsItemBigTopView;
            this.adapter.bigTopView2 = this.holder.news_item_big_top_view2;
            this.adapter.playVideo(this.videoUrl, this.title, this.holder, this.adapter.currentItem.get("publishTime"), this.type, this.adapter.currentItem.get("pic1"), this.adapter.currentItem.get("sharePic"));
        }

    }
}
