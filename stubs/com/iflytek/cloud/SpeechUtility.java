// Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility, which signs the app in to the speech cloud
// with its "appid=..." settings. That sign-in is not rebuilt: the engines here work on this machine.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
