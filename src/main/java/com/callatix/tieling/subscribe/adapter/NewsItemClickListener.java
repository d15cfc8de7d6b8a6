/*
 * Handles a tap on a news row with a video area. It records the tap, may restart a return-home
 * countdown, reports a first read, resets the player and binds share data, then starts playback
 * through adapter.playVideo. When the row has no direct video URL but does have an article URL,
 * the article page is fetched and its first embedded video URL is used instead. In both paths the
 * adapter's bigTopView fields are pointed at this row's views before playback.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.common.StatisticsManager;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.widget.timer.CountdownTimer;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsItemClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final int position;
    final int index;
    final ViewHolderBigClass$ViewHolderBig holder;
    final String title;
    final String link;
    final String videoUrl;
    final String articleUrl;
    final String contentType;
    final String fallbackContentType;

    NewsItemClickListener(SubAdapter adapter, int position, int index, ViewHolderBigClass$ViewHolderBig holder, String title, String link, String videoUrl, String articleUrl, String contentType, String fallbackContentType) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.holder = holder;
        this.title = title;
        this.link = link;
        this.videoUrl = videoUrl;
        this.articleUrl = articleUrl;
        this.contentType = contentType;
        this.fallbackContentType = fallbackContentType;
    }

    @Override
    public void onClick(View v) {
        adapter.clickPosition = position;
        // Runs only when the fence monitor option is on; stopped is cleared before a new timer is
        // created and started with the configured MonitorReturnHomePageTime and 1000L.
        if (adapter.readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            CountdownTimer.stopped = false;
            CountdownTimer.newInstance(adapter.readApp.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }
        // Reports event "5" only for logged-in users with account info, and only when
        // ReadRecordUtils says this index has not been read yet.
        if (AppConfig.isLogin && !ReadRecordUtils.isRead(adapter.context, index) && adapter.getAccountInfo() != null) {
            StatisticsManager.getInstance().report("5", "" + index);
        }
        adapter.resetVideoPlayer();
        // Publish time, images and abstract come from adapter.currentItem at tap time, not from
        // values captured for this row.
        adapter.bindShareData(holder, title, adapter.currentItem.get("publishTime"), link, adapter.currentItem.get("pic1"), adapter.currentItem.get("sharePic"), adapter.currentItem.get("abstract"));
        // If both videoUrl and articleUrl are empty, control falls to the else branch, which
        // passes the empty videoUrl to playVideo.
        if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(articleUrl)) {
            HttpRequestClient.getInstance().asyncGet(articleUrl, new HttpCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final String response) {
                    if (!StringUtils.isEmpty(response) && response.contains("var gArticleJson = ")) {
                        // The marker "var gArticleJson = " is 19 characters long, so the substring
                        // starts at the JSON right after it.
                        String json = response.substring(response.indexOf("var gArticleJson = ") + 19, response.length());
                        try {
                            // 转化为JSONObject对象
                            JSONObject jsonObject = new JSONObject(json);
                            String videos = jsonObject.getString("videos"); //获取视频地址
                            JSONArray videosjson = new JSONArray(videos);
                            // Only the first entry of the videos array is used; an empty array or
                            // a missing key throws and is caught below, so nothing plays.
                            JSONObject subjson = new JSONObject(videosjson.get(0).toString());
                            String videoUrl = subjson.getString("videoUrl"); //获取视频地址
                            adapter.bigTopView = holder.newsItemBigTopView;
                            adapter.bigTopView2 = holder.news_item_big_top_view2;
                            adapter.playVideo(videoUrl, title, holder, adapter.currentItem.get("publishTime"), contentType, adapter.currentItem.get("pic1"), adapter.currentItem.get("sharePic")
                            );
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFail(String strMsg) {
                }
            });
        } else {
            adapter.bigTopView = holder.newsItemBigTopView;
            adapter.bigTopView2 = holder.news_item_big_top_view2;
            // The direct path uses fallbackContentType, while the fetched-article path uses
            // contentType.
            adapter.playVideo(videoUrl, title, holder, adapter.currentItem.get("publishTime"), fallbackContentType, adapter.currentItem.get("pic1"), adapter.currentItem.get("sharePic")
            );
        }

    }
}
