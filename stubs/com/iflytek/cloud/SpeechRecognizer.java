// Stand-in for iFlytek's com.iflytek.cloud.SpeechRecognizer, a dictation service with its
// microphone. There is no microphone: a run hands it what is said with hear(text). On the main
// Looper it reports the begin and the volume, and when VAD_EOS ms of silence follow (or at
// stopListening) the text as its result: without punctuation when ASR_PTT is "0", plain when
// RESULT_TYPE is "plain", else as {"text":...}. Nothing said: an error after VAD_BOS ms.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static String heard;
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private String input;

    /** What the microphone picks up at the next startListening. */
    public static void hear(String text) {
        heard = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        listener.onInit(ErrorCode.SUCCESS);
        return new SpeechRecognizer();
    }

    public void setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
    }

    /**
     * Returns nothing, unlike iFlytek's startListening, which returns an int error code for the
     * caller to check.
     */
    public void startListening(RecognizerListener listener) {
        this.listener = listener;
        String said = input = heard;
        heard = null;
        handler.post(() -> {
            listener.onBeginOfSpeech();
            if (said != null) listener.onVolumeChanged(Math.min(30, said.length()), said.getBytes(StandardCharsets.UTF_8));
        });
        String wait = params.get(said == null ? SpeechConstant.VAD_BOS : SpeechConstant.VAD_EOS);
        handler.postDelayed(this::stopListening, wait == null ? 1000 : Long.parseLong(wait));
    }

    /** Ends the session with no result. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void stopListening() {
        RecognizerListener done = listener;
        if (done == null) return;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        done.onEndOfSpeech();
        if (input == null) {
            done.onError(new SpeechError("no speech"));
            return;
        }
        String text = "0".equals(params.get(SpeechConstant.ASR_PTT)) ? input.replaceAll("\\p{P}", "") : input;
        boolean plain = "plain".equals(params.get(SpeechConstant.RESULT_TYPE));
        done.onResult(new RecognizerResult(plain ? text : "{\"text\":" + JSONObject.quote(text) + "}"), true);
    }
}
