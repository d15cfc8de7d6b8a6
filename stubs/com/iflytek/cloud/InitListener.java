// Stand-in for iFlytek's com.iflytek.cloud.InitListener: told the code of an engine's start.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
