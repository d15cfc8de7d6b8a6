package com.callatix.tieling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A news row's video player: plays an address in place, with the item's title, time, type and pictures. */
public class VideoPlayerView extends VideoView {
    public String title;
    public String time;
    public String type;
    public String cover;
    public String sharePic;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url, String title, String time, String type, String cover, String sharePic) {
        // The item's details are kept on the view while it plays, and a later play replaces them.
        this.title = title;
        this.time = time;
        this.type = type;
        this.cover = cover;
        this.sharePic = sharePic;
        setVisibility(VISIBLE);
        setVideoPath(url);
        start();
    }

    public void release() {
        // Stops playback and hides the view until the next play shows it.
        stopPlayback();
        setVisibility(GONE);
    }
}
