package com.callatix.tieling.newsdetail.audio;

import android.media.MediaPlayer;

/** The news detail screen's audio (read-aloud) player: one MediaPlayer the detail screens share. */
public class DetailAudioPlayer {
    public static MediaPlayer player;
    public static boolean isPlaying;

    /** Marks it playing or not; when not, what it plays is released (release) or paused. */
    public static void setPlaying(boolean playing, boolean release) {
        // The flag changes even when there is no player.
        isPlaying = playing;
        if (!playing && player != null) {
            if (release) {
                // A released player cannot be reused, so the field is cleared, and the next
                // playback needs a new MediaPlayer.
                player.release();
                player = null;
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }
}
