package com.callatix.tieling.audio.manager;

import android.media.MediaPlayer;

/** The app's audio (radio and news audio) player: one MediaPlayer shared by the screens. */
public class AudioPlayerManager {
    public static MediaPlayer player;
    public static boolean isPlaying;

    /** Marks it playing or not; when not, what it plays is paused. */
    public static void setPlaying(boolean playing) {
        isPlaying = playing;
        // A null player is tolerated. This only pauses; nothing is reset, so playback can resume
        // where it stopped.
        if (!playing && player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
