// Stand-in for iFlytek's com.iflytek.cloud.SynthesizerListener: told how the speaking of a text goes.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakBegin();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onSpeakPaused();

    void onSpeakResumed();

    void onCompleted(SpeechError error);
}
