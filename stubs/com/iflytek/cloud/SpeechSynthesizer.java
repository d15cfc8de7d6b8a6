// Stand-in for iFlytek's com.iflytek.cloud.SpeechSynthesizer, a speech device: it keeps its
// settings and "speaks" a text one character a tick on the main Looper (SPEED 50: 100 ms a
// character), telling its listener of the begin, the progress, a pause or resume and the end.
// A text started while another is spoken waits behind it; stopSpeaking ends the text and the queue.
// An empty text is not synthesized: it ends at once with an error, nothing spoken.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Utterance> queue = new ArrayDeque<>();
    private Utterance current;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        listener.onInit(ErrorCode.SUCCESS);
        return new SpeechSynthesizer();
    }

    /** A null value drops the setting; PARAMS with null drops them all. */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public boolean isSpeaking() {
        return current != null;
    }

    /**
     * Returns nothing, unlike iFlytek's startSpeaking, which returns an int error code for the
     * caller to check.
     */
    public void startSpeaking(String text, SynthesizerListener listener) {
        queue.add(new Utterance(text, listener));
        if (current == null) next();
    }

    public void pauseSpeaking() {
        if (current == null || paused) return;
        paused = true;
        handler.removeCallbacks(current);
        current.listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (!paused) return;
        paused = false;
        handler.post(current);
        current.listener.onSpeakResumed();
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        current = null;
        paused = false;
    }

    public void destroy() {
        stopSpeaking();
    }

    private void next() {
        current = queue.poll();
        paused = false;
        if (current != null) handler.post(current);
    }

    private long tick() {
        try {
            return 5000L / Math.max(1, Integer.parseInt(params.get(SpeechConstant.SPEED)));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private final class Utterance implements Runnable {
        final String text;
        final SynthesizerListener listener;
        int spoken;

        Utterance(String text, SynthesizerListener listener) {
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (text.isEmpty()) {
                next();
                listener.onCompleted(new SpeechError("empty text"));
                return;
            }
            if (spoken == 0) {
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakBegin();
            }
            if (spoken < text.length()) {
                spoken++;
                listener.onSpeakProgress(spoken * 100 / text.length(), spoken - 1, spoken);
                handler.postDelayed(this, tick());
            } else {
                next();
                listener.onCompleted(null);
            }
        }
    }
}
